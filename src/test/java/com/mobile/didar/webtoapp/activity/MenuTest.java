/*
 * Robolectric tests of the Menu activity. After setup and seven seconds of main-looper time, both
 * banner slots show only Facebook's banner. Each of the ten buttons found in the window starts
 * MainActivity with its 1-based position as the int extra "id", and shows Facebook's interstitial.
 * A second test destroys the activity at once, then checks that no dialog is left showing and that
 * no slot-5 banner appears once the wait has passed.
 */
package com.mobile.didar.webtoapp.activity;

import static com.mobile.didar.webtoapp.activity.Screens.showingDialogs;
import static com.mobile.didar.webtoapp.activity.Screens.shownInterstitial;
import static com.mobile.didar.webtoapp.activity.Screens.visibleBanners;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.mobile.didar.webtoapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void showsItsBannersAndItsTenButtonsOpenMainActivityWithTheirId() {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		// Moves the main looper's clock ahead seven seconds and runs every task due by then, so
		// work the activity posted with a delay has happened before the banners are read.
		ShadowLooper.idleMainLooper(7, SECONDS);
		assertEquals("facebook", visibleBanners(menu, R.id.banner_container5, R.id.adViewAdmob5, R.id.startAppBanner5));
		assertEquals("facebook", visibleBanners(menu, R.id.banner_container6, R.id.adViewAdmob6, R.id.startAppBanner6));
		List<Button> buttons = Screens.buttons(menu.getWindow().getDecorView());
		assertEquals(10, buttons.size());
		for (int id = 1; id <= 10; id++) {
			// Screens.shownInterstitial reports "facebook" whenever this flag is set, so it is
			// cleared before each click. Otherwise every click after the first would pass on the
			// first click's interstitial.
			menu.publi.facebook.publicidadInterMostrada = false;
			ShadowLooper.idleMainLooper();
			buttons.get(id - 1).performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
			// Button index 0 must send id 1 and index 9 must send id 10; the default 0 makes a
			// missing extra fail for every button.
			assertEquals(id, started.getIntExtra("id", 0));
			assertEquals("facebook", shownInterstitial(menu.publi));
		}
	}

	@Test
	public void closingBeforeTheWaitEndsClosesItsDialogsAndShowsNoBanners() {
		ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup();
		// Runs the whole teardown right after setup, before any delayed task has run, so the
		// checks below see what an early close leaves behind.
		controller.pause().stop().destroy();
		assertEquals(0, showingDialogs());
		ShadowLooper.idleMainLooper(7, SECONDS);
		assertEquals("", visibleBanners(controller.get(), R.id.banner_container5, R.id.adViewAdmob5, R.id.startAppBanner5));
	}
}
