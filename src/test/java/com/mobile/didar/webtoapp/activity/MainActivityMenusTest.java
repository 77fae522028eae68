/*
 * Drives MainActivity's drawer, options menu, exit dialog, context menu and no-connection alert,
 * and SettingsActivity's theme list. Each test builds a fresh activity through
 * MainActivityTest.start. It then checks what the activity left in Robolectric's shadows: the next
 * started intent, the last loaded URL, toasts, shown dialogs and queued download requests.
 */
package com.mobile.didar.webtoapp.activity;

import static com.mobile.didar.webtoapp.activity.MainActivityTest.homepage;
import static com.mobile.didar.webtoapp.activity.MainActivityTest.start;
import static com.mobile.didar.webtoapp.activity.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.mobile.didar.webtoapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.refactor.lib.colordialog.PromptDialog;

/** MainActivity's drawer, options menu, dialogs, settings screen, image download and back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityMenusTest {

	/**
	 * Builds the row with getView(position, null, list) and clicks it, passing the position as
	 * both the position and the id. It returns the next intent the activity started, which
	 * getNextStartedActivity removes from the shadow's queue, or null when none is waiting.
	 */
	Intent clickDrawerItem(MainActivity activity, int position) {
		ListView list = activity.findViewById(R.id.list_item);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Expected row order: 0 home, 1 settings, 2 about prompt, 3 dial, 4 mail, 5 rate, 6 share, 7
	 * exit dialog. Settings is clicked last because it finishes the activity.
	 */
	@Test
	public void drawerItemsDoWhatTheyNameAndTheTitleReadsOptionsWhileItIsOpen() {
		MainActivity activity = start(2);
		ListView list = activity.findViewById(R.id.list_item);
		DrawerLayout drawer = activity.findViewById(R.id.activity_main);
		CharSequence title = activity.getSupportActionBar().getTitle();
		drawer.openDrawer(list, false);
		assertEquals(activity.getString(R.string.options), activity.getSupportActionBar().getTitle());
		drawer.closeDrawer(list, false);
		assertEquals(title, activity.getSupportActionBar().getTitle());

		assertEquals(8, list.getAdapter().getCount());
		// Loads a different URL first, so the home row is seen to load the home page again and not
		// just leave the last URL as it was.
		activity.mWebView.loadUrl("https://example.org/elsewhere");
		clickDrawerItem(activity, 0);
		assertEquals(homepage(2), shadowOf(activity.mWebView).getLastLoadedUrl());
		clickDrawerItem(activity, 2);
		assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog);
		// The phone number, mail address and market id come from resources, so these checks follow
		// any change to them.
		assertEquals(Uri.parse("tel:" + activity.getString(R.string.ContactPhone)), clickDrawerItem(activity, 3).getData());
		assertEquals(Uri.parse("mailto:" + activity.getString(R.string.ContactMail)), clickDrawerItem(activity, 4).getData());
		assertEquals(Uri.parse("market://details?id=com.mobile.didar.webtoapp"), clickDrawerItem(activity, 5).getData());
		Intent share = clickDrawerItem(activity, 6);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.mobile.didar.webtoapp"));
		clickDrawerItem(activity, 7);
		assertTrue(activity.dialog.isShowing());
		Intent settings = clickDrawerItem(activity, 1);
		assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
		// The id extra is handed on so that SettingsActivity can pass it back and MainActivity can
		// reopen the same home page.
		assertEquals(2, settings.getIntExtra("id", 0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateFallsBackToTheWebStoreWhenNoAppTakesMarketLinks() {
		MainActivity activity = start(1);
		String store = "https://play.google.com/store/apps/details?id=com.mobile.didar.webtoapp";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the web-store URL gets a resolving activity, here a made-up browser entry.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), browser);
		// With checkActivities on, startActivity throws ActivityNotFoundException for any intent
		// that nothing resolves. The market link therefore fails, and the activity is expected to
		// start the web-store link in its place.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertEquals(Uri.parse(store), clickDrawerItem(activity, 5).getData());
	}

	/**
	 * Resolving with resolveRefs true makes value.data hold the colour itself and not a reference
	 * to a colour resource.
	 */
	static int primaryColor(MainActivity activity) {
		TypedValue value = new TypedValue();
		activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
		return value.data;
	}

	/**
	 * Assumes the drawer list's background is a ColorDrawable. Any other drawable throws
	 * ClassCastException here.
	 */
	static int drawerColor(MainActivity activity) {
		return ((ColorDrawable) activity.findViewById(R.id.list_item).getBackground()).getColor();
	}

	/**
	 * SettingsActivity stores position + 1, so clicking position 2 stores THEME 3. The
	 * MainActivity rebuilt from the intent it starts must load homepage4 and use the red primary
	 * colour for both the theme and the drawer.
	 */
	@Test
	public void pickedThemeIsStoredAndMainActivityComesBackOnItsPageInThatTheme() {
		Context context = RuntimeEnvironment.getApplication();
		// An id of 4 plays the part of the extra that MainActivity hands to SettingsActivity.
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent().putExtra("id", 4)).setup().get();
		assertEquals(6, settings.getListView().getCount());
		shadowOf(settings.getListView()).performItemClick(2);
		assertEquals(3, context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getInt("THEME", 0));
		assertTrue(settings.isFinishing());
		Intent back = shadowOf(settings).getNextStartedActivity();
		// The intent SettingsActivity started still carries id 4, because it copies the extras of
		// the intent that opened it.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, back).setup().get();
		assertEquals(homepage(4), shadowOf(activity.mWebView).getLastLoadedUrl());
		int red = context.getColor(R.color.colorRedPrimary);
		assertEquals(red, primaryColor(activity));
		assertEquals(red, drawerColor(activity));
	}

	@Test
	public void themeOutsideOneToSixLeavesTheManifestThemeAndDrawerColour() {
		SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
		// Both 0 and 7 fall outside 1 to 6. For each of them a fresh MainActivity is expected to
		// keep the manifest's colorPrimary and a white drawer.
		for (int theme : new int[]{0, 7}) {
			preferences.edit().putInt("THEME", theme).commit();
			MainActivity activity = start(1);
			assertEquals(activity.getColor(R.color.colorPrimary), primaryColor(activity));
			assertEquals(activity.getColor(android.R.color.white), drawerColor(activity));
		}
	}

	@Test
	public void optionsMenuItemsDoWhatTheyName() {
		MainActivity activity = start(1);
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// The menu items must appear in exactly this order, and every one of them must be visible.
		int[] order = {R.id.menu_back, R.id.menu_relaod, R.id.menu_forward, R.id.menu_home, R.id.menu_about, R.id.menu_exit};
		for (int i = 0; i < order.length; i++) {
			assertEquals(order[i], menu.getItem(i).getItemId());
			assertTrue(menu.getItem(i).isVisible());
		}

		// With no history to go back to, back is expected to show the exit dialog. The dialog is
		// dismissed so that the later isShowing check sees only the exit item's dialog.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_back));
		assertTrue(activity.dialog.isShowing());
		activity.dialog.dismiss();
		// Once the shadow reports back history, back must call goBack once. canGoForward stays
		// false, so forward must not call goForward.
		shadowOf(activity.mWebView).setCanGoBack(true);
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_back));
		assertEquals(1, shadowOf(activity.mWebView).getGoBackInvocations());
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_forward));
		assertEquals(0, shadowOf(activity.mWebView).getGoForwardInvocations());

		activity.mWebView.loadUrl("https://example.org/elsewhere");
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_home));
		assertEquals(homepage(1), shadowOf(activity.mWebView).getLastLoadedUrl());
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_about));
		assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog);
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_exit));
		assertTrue(activity.dialog.isShowing());
		// The exit item is also expected to set publicidadInterMostrada on publi's facebook field.
		assertTrue(activity.publi.facebook.publicidadInterMostrada);
	}

	@Test
	public void pageErrorShowsTheErrorPageAndReloadThenLoadsTheHomePage() {
		MainActivity activity = start(1);
		// The home page is finished first, so this reload counts as an ordinary reload.
		shadowOf(activity.mWebView).getWebViewClient().onPageFinished(activity.mWebView, homepage(1));
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_relaod));
		assertEquals(1, shadowOf(activity.mWebView).getReloadInvocations());
		activity.mWebView.loadUrl("https://example.org/elsewhere");
		// After an error the activity is expected to show an error page through loadData. Reload
		// must then load the home page and leave the reload count at 1.
		shadowOf(activity.mWebView).getWebViewClient().onReceivedError(activity.mWebView, WebViewClient.ERROR_HOST_LOOKUP, "no host", "https://example.org/elsewhere");
		assertTrue(shadowOf(activity.mWebView).getLastLoadData().data.contains("There was an error!"));
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_relaod));
		assertEquals(1, shadowOf(activity.mWebView).getReloadInvocations());
		assertEquals(homepage(1), shadowOf(activity.mWebView).getLastLoadedUrl());
	}

	@Test
	public void exitDialogYesThanksAndFinishesAndNoOnlyCloses() {
		MainActivity activity = start(1);
		activity.exitAlert();
		// No must close the dialog and leave the activity running. Yes must close it, show the
		// thank-you toast and finish the activity.
		click(activity.dialog, activity.getString(R.string.no));
		assertFalse(activity.dialog.isShowing());
		assertFalse(activity.isFinishing());
		activity.exitAlert();
		click(activity.dialog, activity.getString(R.string.yes));
		assertFalse(activity.dialog.isShowing());
		assertEquals(activity.getString(R.string.thank_you_for_downloading), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	/**
	 * Fakes a long press on an image whose URL is the hit-test extra, then builds the context menu
	 * and checks that its first item is the download entry. It runs that item and returns the text
	 * of the latest toast.
	 */
	String longPressImage(MainActivity activity, String url) {
		WebView.HitTestResult image = new WebView.HitTestResult();
		image.setType(WebView.HitTestResult.IMAGE_TYPE);
		image.setExtra(url);
		shadowOf(activity.mWebView).setHitTestResult(image);
		ContextMenuBuilder menu = new ContextMenuBuilder(activity);
		activity.onCreateContextMenu(menu, activity.mWebView, null);
		assertEquals("1. Download Image", menu.getItem(0).getTitle().toString());
		menu.performItemAction(menu.getItem(0), 0);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void longPressedImageIsQueuedAndAnInvalidUrlIsRefused() {
		MainActivity activity = start(1);
		DownloadManager manager = activity.getSystemService(DownloadManager.class);
		assertEquals("Image Downloaded Successfully.", longPressImage(activity, "https://example.org/cat.png"));
		assertEquals(Uri.parse("https://example.org/cat.png"), shadowOf(shadowOf(manager).getRequest(0)).getUri());
		// A string with no scheme is expected to be refused with the error toast, so the request
		// count stays at the single request queued for the valid URL.
		assertEquals("Sorry.. Something Went Wrong.", longPressImage(activity, "not a url"));
		assertEquals(1, shadowOf(manager).getRequestCount());
	}

	@Test
	public void noConnectionAlertsAndItsYesOpensTheSystemSettings() {
		// A null active network is set before start, so the activity finds no connection when it
		// is created.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		MainActivity activity = start(1);
		// Only AlertDialogs are checked and clicked; any other shown dialog is skipped.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog) {
				assertEquals(activity.getString(R.string.no_internet), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
				((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			}
		}
		// Runs the work the positive button left on the main looper, so that the settings intent
		// has been started before it is read.
		ShadowLooper.idleMainLooper();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}
}
