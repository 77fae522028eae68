/*
 * Robolectric tests of the Primera activity, which is the app's launcher entry. They check that
 * its first button opens Menu with Facebook's interstitial, and that two loading dialogs close
 * after one and seven seconds without blocking the main thread. Clearing a provider's loaded flags
 * after setup, and before the seven-second wait, shows which provider fills both banner slots and
 * the interstitial instead: AdMob when Facebook has not loaded, StartApp when neither has.
 * Destroying the activity early leaves no dialog and no interstitial.
 */
package com.mobile.didar.webtoapp.activity;

import static com.mobile.didar.webtoapp.activity.Screens.showingDialogs;
import static com.mobile.didar.webtoapp.activity.Screens.shownInterstitial;
import static com.mobile.didar.webtoapp.activity.Screens.visibleBanners;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.mobile.didar.webtoapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PrimeraTest {

	/** Primera, started by the launch intent that the package manager finds. */
	Primera start() {
		Context context = RuntimeEnvironment.getApplication();
		// The package manager resolves the manifest's launcher activity, so the assertion fails if
		// Primera stops being the entry point.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(Primera.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(Primera.class, launch).setup().get();
	}

	/** Both banner slots and the interstitial shown by this provider alone. */
	void assertAdsShownBy(String provider, Primera primera) {
		assertEquals(provider, visibleBanners(primera, R.id.banner_container1, R.id.adViewAdmob1, R.id.startAppBanner1));
		assertEquals(provider, visibleBanners(primera, R.id.banner_container2, R.id.adViewAdmob2, R.id.startAppBanner2));
		assertEquals(provider, shownInterstitial(primera.publi));
	}

	@Test
	public void launcherOpensPrimeraWhoseButtonOpensMenuWithAnInterstitial() {
		Primera primera = start();
		Screens.buttons(primera.getWindow().getDecorView()).get(0).performClick();
		assertEquals(Menu.class.getName(), shadowOf(primera).getNextStartedActivity().getComponent().getClassName());
		assertEquals("facebook", shownInterstitial(primera.publi));
	}

	@Test
	public void loadingDialogsCloseAfterOneAndSevenSecondsWhenFacebookAdsShow() {
		Primera primera = start();
		// One loading dialog is gone after the first simulated second, and the other after seven
		// seconds in all (1 + 6).
		assertEquals(2, showingDialogs());
		ShadowLooper.idleMainLooper(1, SECONDS);
		assertEquals(1, showingDialogs());
		// Real time is measured across six simulated seconds. If the code slept on the main thread
		// instead of posting delayed work, the wait would take real seconds, and the two-second
		// limit would fail with this message.
		long started = System.nanoTime();
		ShadowLooper.idleMainLooper(6, SECONDS);
		assertTrue("showing the ads holds the UI thread", System.nanoTime() - started < SECONDS.toNanos(2));
		assertEquals(0, showingDialogs());
		assertAdsShownBy("facebook", primera);
	}

	@Test
	public void closingBeforeTheWaitEndsClosesItsDialogsAndShowsNoAds() {
		ActivityController<Primera> controller = Robolectric.buildActivity(Primera.class).setup();
		controller.pause().stop().destroy();
		assertEquals(0, showingDialogs());
		ShadowLooper.idleMainLooper(7, SECONDS);
		// "none" means neither the Facebook nor the AdMob shown flag was set, and the latest
		// dialog is not showing, so StartApp's interstitial did not appear either.
		assertEquals("none", shownInterstitial(controller.get().publi));
	}

	@Test
	public void admobShowsWhenFacebookHasNotLoaded() {
		Primera primera = start();
		PublicidadFacebook facebook = primera.publi.facebook;
		// Clearing the flags after setup but before the wait makes it look as if Facebook has not
		// loaded when the ads come to be shown.
		facebook.publicidadInterCargada = facebook.publicidadBanner1Cargada = facebook.publicidadBanner2Cargada = false;
		ShadowLooper.idleMainLooper(7, SECONDS);
		assertAdsShownBy("admob", primera);
	}

	@Test
	public void startAppShowsWhenNeitherHasLoaded() {
		Primera primera = start();
		PublicidadFacebook facebook = primera.publi.facebook;
		PublicidadAdmob admob = primera.publi.admob;
		facebook.publicidadInterCargada = facebook.publicidadBanner1Cargada = facebook.publicidadBanner2Cargada = false;
		// With both providers marked as not loaded, only StartApp is left. Slot 1 is checked empty
		// first, so its StartApp banner must appear during the wait rather than at setup.
		admob.publicidadHaSidoCargada = admob.publicidadB1Cargada = admob.publicidadB2Cargada = false;
		assertEquals("", visibleBanners(primera, R.id.banner_container1, R.id.adViewAdmob1, R.id.startAppBanner1));
		ShadowLooper.idleMainLooper(7, SECONDS);
		assertAdsShownBy("startapp", primera);
	}
}
