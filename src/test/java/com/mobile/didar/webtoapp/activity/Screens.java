package com.mobile.didar.webtoapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the tests read off a screen: its buttons, and which ad provider shows. */
class Screens {

	/**
	 * Walks depth first in child order, so index 0 is the first button in the layout.
	 */
	static List<Button> buttons(View root) {
		List<Button> found = new ArrayList<>();
		if (root instanceof Button) {
			found.add((Button) root);
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(buttons(((ViewGroup) root).getChildAt(i)));
			}
		}
		return found;
	}

	static void click(Dialog dialog, CharSequence text) {
		for (Button button : buttons(dialog.getWindow().getDecorView())) {
			// Clicks every button with this text, not only the first.
			if (text.equals(button.getText().toString())) {
				button.performClick();
			}
		}
	}

	static long showingDialogs() {
		// Shown dialogs stay in this list after they are dismissed, hence the filter.
		return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
	}

	/** The providers whose banner is visible in one slot: Facebook's container, AdMob's or StartApp's view. */
	static String visibleBanners(Activity activity, int facebookContainer, int admobView, int startAppView) {
		String visible = "";
		if (((ViewGroup) activity.findViewById(facebookContainer)).getChildAt(0).getVisibility() == View.VISIBLE) {
			visible += "facebook ";
		}
		if (activity.findViewById(admobView).getVisibility() == View.VISIBLE) {
			visible += "admob ";
		}
		if (activity.findViewById(startAppView).getVisibility() == View.VISIBLE) {
			visible += "startapp ";
		}
		// Space-separated and trimmed: "" when none shows, "facebook admob" when two do.
		return visible.trim();
	}

	/** The provider whose interstitial was shown; StartApp's is the dialog that shows last. */
	static String shownInterstitial(PublicidadGeneral publi) {
		// Facebook is checked first, so it wins if both flags are set.
		if (publi.facebook.publicidadInterMostrada) {
			return "facebook";
		}
		if (publi.admob.publicidadHaSidoMostrada) {
			return "admob";
		}
		return ShadowDialog.getLatestDialog().isShowing() ? "startapp" : "none";
	}
}
