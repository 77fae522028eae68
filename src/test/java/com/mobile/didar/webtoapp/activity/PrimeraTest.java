package com.mobile.didar.webtoapp.activity;

import static com.mobile.didar.webtoapp.activity.Screens.shownInterstitial;
import static com.mobile.didar.webtoapp.activity.Screens.visibleBanners;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.mobile.didar.webtoapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PrimeraTest {

	Primera start() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(Primera.class, launch).setup().get();
	}

	@Test
	public void launcherOpensPrimeraWhoseButtonOpensMenuWithAnInterstitial() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(Primera.class.getName(), launch.getComponent().getClassName());
		Primera primera = start();
		Screens.buttons(primera.getWindow().getDecorView()).get(0).performClick();
		assertEquals(Menu.class.getName(), shadowOf(primera).getNextStartedActivity().getComponent().getClassName());
		assertEquals("facebook", shownInterstitial(primera.publi));
	}

	long showingDialogs() {
		return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
	}

	@Test
	public void loadingDialogsCloseAfterOneAndSevenSecondsWhenFacebookAdsShow() {
		Primera primera = start();
		assertEquals(2, showingDialogs());
		ShadowLooper.idleMainLooper(1, SECONDS);
		assertEquals(1, showingDialogs());
		ShadowLooper.idleMainLooper(6, SECONDS);
		assertEquals(0, showingDialogs());
		assertEquals("facebook", visibleBanners(primera, R.id.banner_container1, R.id.adViewAdmob1, R.id.startAppBanner1));
		assertEquals("facebook", visibleBanners(primera, R.id.banner_container2, R.id.adViewAdmob2, R.id.startAppBanner2));
		assertEquals("facebook", shownInterstitial(primera.publi));
	}

	@Test
	public void admobShowsWhenFacebookHasNotLoaded() {
		Primera primera = start();
		PublicidadFacebook facebook = primera.publi.facebook;
		facebook.publicidadInterCargada = facebook.publicidadBanner1Cargada = facebook.publicidadBanner2Cargada = false;
		ShadowLooper.idleMainLooper(7, SECONDS);
		assertEquals("admob", visibleBanners(primera, R.id.banner_container1, R.id.adViewAdmob1, R.id.startAppBanner1));
		assertEquals("admob", visibleBanners(primera, R.id.banner_container2, R.id.adViewAdmob2, R.id.startAppBanner2));
		assertEquals("admob", shownInterstitial(primera.publi));
	}

	@Test
	public void startAppShowsWhenNeitherHasLoaded() {
		Primera primera = start();
		PublicidadFacebook facebook = primera.publi.facebook;
		PublicidadAdmob admob = primera.publi.admob;
		facebook.publicidadInterCargada = facebook.publicidadBanner1Cargada = facebook.publicidadBanner2Cargada = false;
		admob.publicidadHaSidoCargada = admob.publicidadB1Cargada = admob.publicidadB2Cargada = false;
		assertEquals("", visibleBanners(primera, R.id.banner_container1, R.id.adViewAdmob1, R.id.startAppBanner1));
		ShadowLooper.idleMainLooper(7, SECONDS);
		assertEquals("startapp", visibleBanners(primera, R.id.banner_container1, R.id.adViewAdmob1, R.id.startAppBanner1));
		assertEquals("startapp", visibleBanners(primera, R.id.banner_container2, R.id.adViewAdmob2, R.id.startAppBanner2));
		assertEquals("startapp", shownInterstitial(primera.publi));
	}
}
