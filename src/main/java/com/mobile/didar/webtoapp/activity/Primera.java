/*
 * Starts the app's first screen: it initializes the three ad SDKs, builds a PublicidadGeneral with
 * the facebook_b1 and facebook_b2 banner ids, loads interstitials and banners, and shows two
 * non-cancelable loading dialogs. After one second the second dialog closes; after seven seconds
 * the banners are shown, an interstitial is tried and the first dialog closes. The single button
 * opens Menu and then tries an interstitial.
 */
package com.mobile.didar.webtoapp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mobile.didar.webtoapp.R;

public class Primera extends Activity {

    PublicidadGeneral publi;
    ProgressDialog progress;
    ProgressDialog progress2;
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.primera);
        // Called before any ad object is created or loaded on this screen.
        PublicidadGeneral.init(this, getString(R.string.startapp_id));


        publi = new PublicidadGeneral(this,getString(R.string.facebook_b1),getString(R.string.facebook_b2));
        publi.loadInter();
        publi.loadBanners(findViewById(R.id.banner_container1),
                findViewById(R.id.banner_container2),
                findViewById(R.id.adViewAdmob1),
                findViewById(R.id.adViewAdmob2),
                findViewById(R.id.startAppBanner1),
                findViewById(R.id.startAppBanner2));



        if (publi.showLoading()) {
            final int tiempoCargando = 7000;
            progress = new ProgressDialog(this);
            progress.setTitle("Loading");
            progress.setMessage("Loading Ad");
            progress.setCancelable(false);
            progress.show();

            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    publi.showBanner();
                    // Unlike Menu, this screen also tries an interstitial once the wait ends; if
                    // Facebook and AdMob have nothing loaded by then, the fallback reaches
                    // StartApp's showAd.
                    publi.showInter();
                    progress.cancel();
                }

            }, tiempoCargando);
        }

        if (publi.showLoading()) {
            final int tiempoCargando = 1000;
            // progress2 keeps a reference for onDestroy, while the final local is what the
            // runnable captures.
            final ProgressDialog progress = progress2 = new ProgressDialog(this);
            progress.setTitle("Loading");
            progress.setMessage("Loading Ad");
            progress.setCancelable(false);
            progress.show();

            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    progress.cancel();
                }

            }, tiempoCargando);
        }
    }

    /**
     * Rotating or leaving the screen during the loading wait closes its dialogs and drops the
     * pending callbacks, so nothing runs on the dead screen.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (publi.showLoading()) {
            progress.dismiss();
            progress2.dismiss();
        }
        super.onDestroy();
    }

    public void btnIrAPrincipal(View v){

        Intent menu = new Intent(this, Menu.class);
        startActivity(menu);
        // The interstitial is requested after Menu is started; Menu then builds its own
        // PublicidadGeneral with new interstitial objects.
        publi.showInter();

    }

}
