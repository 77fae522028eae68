/*
 * Builds MainActivity with an "id" extra and runs the full setup lifecycle. Robolectric's WebView
 * loads nothing, so the tests call the WebViewClient, WebChromeClient and DownloadListener held by
 * the shadow. These are AdvancedWebView's own wrappers, so each call goes through the wrapper
 * before it reaches MainActivity's listener.
 */
package com.mobile.didar.webtoapp.activity;

import static com.mobile.didar.webtoapp.activity.Screens.showingDialogs;
import static com.mobile.didar.webtoapp.activity.Screens.shownInterstitial;
import static com.mobile.didar.webtoapp.activity.Screens.visibleBanners;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mobile.didar.webtoapp.R;
import com.mobile.didar.webtoapp.widget.AdvancedWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** MainActivity as Menu starts it; Robolectric's WebView loads nothing, so the tests call the clients it holds. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() takes the activity through create, start, post-create, resume and visible, so it is
	 * ready for input.
	 */
	static ActivityController<MainActivity> controller(int id) {
		return Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", id)).setup();
	}

	static MainActivity start(int id) {
		return controller(id).get();
	}

	/**
	 * Looks up the string resource named "homepage" followed by the id; for example id 3 gives
	 * homepage3. If no such resource exists, getIdentifier returns 0 and getString throws
	 * Resources.NotFoundException.
	 */
	static String homepage(int id) {
		Context context = RuntimeEnvironment.getApplication();
		return context.getString(context.getResources().getIdentifier("homepage" + id, "string", context.getPackageName()));
	}

	@Test
	public void loadsTheHomePageOfItsIdAndHomepage11ForAnyOther() {
		for (int id = 0; id <= 11; id++) {
			// Ids 1 to 10 map to their own home page; 0 and 11 both map to homepage11.
			String expected = homepage(id >= 1 && id <= 10 ? id : 11);
			assertEquals(expected, shadowOf(start(id).mWebView).getLastLoadedUrl());
		}
	}

	@Test
	public void showsItsBannersAfterSevenSeconds() {
		MainActivity activity = start(1);
		// The banners are checked after seven seconds of looper time, for containers 3 and 4.
		ShadowLooper.idleMainLooper(7, SECONDS);
		assertEquals("facebook", visibleBanners(activity, R.id.banner_container3, R.id.adViewAdmob3, R.id.startAppBanner3));
		assertEquals("facebook", visibleBanners(activity, R.id.banner_container4, R.id.adViewAdmob4, R.id.startAppBanner4));
	}

	@Test
	public void finishedPageGetsTheStylesheetAndTitleAndReplacesTheSplash() {
		MainActivity activity = start(1);
		activity.getSupportActionBar().setTitle("before");
		// A finished page is expected to have a javascript: URL loaded into it and the title reset
		// to app_name. The WebView stays invisible until two seconds later, when the splash image
		// is hidden and the WebView shown.
		shadowOf(activity.mWebView).getWebViewClient().onPageFinished(activity.mWebView, homepage(1));
		assertTrue(shadowOf(activity.mWebView).getLastLoadedUrl().startsWith("javascript:"));
		assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
		assertEquals(View.INVISIBLE, activity.mWebView.getVisibility());
		ShadowLooper.idleMainLooper(2, SECONDS);
		assertEquals(View.INVISIBLE, activity.imageView.getVisibility());
		assertEquals(View.VISIBLE, activity.mWebView.getVisibility());
	}

	@Test
	public void progressBarAndSpinnerShowWhileAPageLoadsAndPullReloads() {
		MainActivity activity = start(1);
		ProgressBar progressBar = activity.progressBar;
		SwipeRefreshLayout swipe = activity.mswipeRefreshLayout;
		// Page start must show the progress bar and the refresh spinner. Progress 40 must reach
		// the bar, and page finish must hide both again.
		shadowOf(activity.mWebView).getWebViewClient().onPageStarted(activity.mWebView, homepage(1), null);
		assertEquals(View.VISIBLE, progressBar.getVisibility());
		assertTrue(swipe.isRefreshing());
		shadowOf(activity.mWebView).getWebChromeClient().onProgressChanged(activity.mWebView, 40);
		assertEquals(40, progressBar.getProgress());
		shadowOf(activity.mWebView).getWebViewClient().onPageFinished(activity.mWebView, homepage(1));
		assertEquals(View.GONE, progressBar.getVisibility());
		assertFalse(swipe.isRefreshing());
		// SwipeRefreshLayout has no public way to fire its listener, so the private mListener
		// field is read by reflection. A pull is expected to reload once.
		ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
		assertEquals(1, shadowOf(activity.mWebView).getReloadInvocations());
	}

	@Test
	public void httpLinksLoadInTheAppAndOtherSchemesOpenAnotherApp() {
		MainActivity activity = start(1);
		WebViewClient client = shadowOf(activity.mWebView).getWebViewClient();
		// Both links return true. The https link reaches onExternalPageRequest and is expected to
		// load in the same WebView. The tel: link reaches the listener's shouldOverrideUrlLoading
		// and is expected to start ACTION_VIEW, leaving the last loaded URL unchanged.
		assertTrue(client.shouldOverrideUrlLoading(activity.mWebView, "https://example.org/next"));
		assertEquals("https://example.org/next", shadowOf(activity.mWebView).getLastLoadedUrl());
		assertTrue(client.shouldOverrideUrlLoading(activity.mWebView, "tel:123"));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("tel:123"), started.getData());
		assertEquals("https://example.org/next", shadowOf(activity.mWebView).getLastLoadedUrl());
	}

	@Test
	public void downloadsAreQueuedOrHandedToAnotherApp() {
		MainActivity activity = start(1);
		DownloadListener downloads = shadowOf(activity.mWebView).getDownloadListener();
		// guessFileName reads report.pdf from the content disposition, so the request must point
		// at Download/report.pdf and a toast must follow.
		downloads.onDownloadStart("https://example.org/get?f=1", "agent", "attachment; filename=report.pdf", "application/pdf", 10);
		DownloadManager manager = activity.getSystemService(DownloadManager.class);
		assertEquals(1, shadowOf(manager).getRequestCount());
		DownloadManager.Request request = shadowOf(manager).getRequest(0);
		assertEquals(Uri.parse("https://example.org/get?f=1"), shadowOf(request).getUri());
		assertTrue(shadowOf(request).getDestination().toString().endsWith("/Download/report.pdf"));
		assertEquals(activity.getString(R.string.downloading_file), ShadowToast.getTextOfLatestToast());
		// An ftp URL is expected not to be queued; it is handed to another app through ACTION_VIEW
		// with the same URL.
		downloads.onDownloadStart("ftp://example.org/report.pdf", "agent", "", "application/pdf", 10);
		assertEquals(1, shadowOf(manager).getRequestCount());
		assertEquals(Uri.parse("ftp://example.org/report.pdf"), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void fileChooserResultReachesThePage() {
		MainActivity activity = start(1);
		WebChromeClient chrome = shadowOf(activity.mWebView).getWebChromeClient();
		// The first value is an empty array and not null, so the later assertNull shows that the
		// cancelled result really delivered null.
		Uri[][] received = {{}};
		chrome.onShowFileChooser(activity.mWebView, uris -> received[0] = uris, null);
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		Uri file = Uri.parse("content://files/1");
		// receiveResult passes through the activity's onActivityResult. RESULT_OK with data must
		// give the page a one-element array, and a cancelled result must give it null.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
		assertArrayEquals(new Uri[]{file}, received[0]);
		chrome.onShowFileChooser(activity.mWebView, uris -> received[0] = uris, null);
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertNull(received[0]);
	}

	@Test
	public void fullScreenVideoHidesTheActionBarAndLeavingRestoresIt() {
		MainActivity activity = start(1);
		WebChromeClient chrome = shadowOf(activity.mWebView).getWebChromeClient();
		View video = new View(activity);
		boolean[] hidden = {false};
		// Showing the custom view must hide the action bar, make nonVideoLayout invisible and put
		// the view in a visible videoLayout. Hiding it must undo all of this and call the
		// callback.
		chrome.onShowCustomView(video, () -> hidden[0] = true);
		assertFalse(activity.getSupportActionBar().isShowing());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.nonVideoLayout).getVisibility());
		assertSame(activity.findViewById(R.id.videoLayout), video.getParent());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.videoLayout).getVisibility());
		chrome.onHideCustomView();
		ShadowLooper.idleMainLooper(1, SECONDS);
		assertTrue(activity.getSupportActionBar().isShowing());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.nonVideoLayout).getVisibility());
		assertNull(video.getParent());
		assertTrue(hidden[0]);
	}

	@Test
	public void webSettingsAndLifecycleFollowTheActivity() {
		ActivityController<MainActivity> controller = controller(1);
		AdvancedWebView webView = controller.get().mWebView;
		WebSettings settings = webView.getSettings();
		// The expected settings are JavaScript, DOM storage, mixed content always allowed, the
		// desktop user agent with a wide viewport, and cookies on.
		assertTrue(settings.getJavaScriptEnabled());
		assertTrue(settings.getDomStorageEnabled());
		assertEquals(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, settings.getMixedContentMode());
		assertTrue(settings.getUserAgentString().contains("X11"));
		assertTrue(settings.getUseWideViewPort());
		assertTrue(CookieManager.getInstance().acceptCookie());
		boolean[] allowed = {false};
		// The prompt's answer must match the geolocation setting, which is expected to be enabled
		// here.
		shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.org", (origin, allow, retain) -> allowed[0] = allow);
		assertTrue(allowed[0]);
		ShadowWebView shadow = shadowOf(webView);
		controller.pause();
		assertTrue(shadow.wasOnPauseCalled());
		controller.resume();
		assertTrue(shadow.wasOnResumeCalled());
		// Destroy must destroy the WebView, detach it from its parent and leave no dialog showing.
		controller.pause().stop().destroy();
		assertTrue(shadow.wasDestroyCalled());
		assertNull(webView.getParent());
		assertEquals(0, showingDialogs());
	}

	@Test
	public void backOpensMenuWithAnInterstitial() {
		MainActivity activity = start(1);
		// Back is expected to start Menu and show an interstitial on the way.
		activity.onBackPressed();
		assertEquals(Menu.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("facebook", shownInterstitial(activity.publi));
	}
}
