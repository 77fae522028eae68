/*
 * Starts the app through the launcher intent from its manifest, advances the main looper eight
 * seconds so that delayed work runs, then draws the window into a bitmap. It writes that bitmap as
 * a PNG under target/, named after the launcher activity's class, and prints the path.
 */
package com.mobile.didar.webtoapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Not a test: starts the app as its launcher does, lets its timed steps run and writes a picture
 * of the first screen to target/. Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent's component holds the class name of the launcher activity, and the
		// next line loads that class by name.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Work that the activity posts with a delay of up to eight seconds runs before the picture
		// is taken.
		ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
		View window = activity.getWindow().getDecorView();
		// setup() has already laid out the decor view, so its size gives the bitmap size.
		// createBitmap throws if either side is zero.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		File file = new File("target", launcher.getSimpleName() + ".png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of " + launcher.getSimpleName() + ": " + file);
	}
}
