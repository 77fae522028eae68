/*
 * Shows a menu of ten buttons, each opening MainActivity with an integer extra "id" from 1 to 10
 * and then asking PublicidadGeneral for an interstitial. On creation it builds a PublicidadGeneral
 * with the facebook_b5 and facebook_b6 banner ids. It then starts loading interstitials and the
 * six banner views, and covers the screen with two non-cancelable loading dialogs. A main-looper
 * Handler closes the second dialog after one second; after seven seconds it shows the banners and
 * closes the first. onDestroy clears that Handler's pending runnables and dismisses both dialogs.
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

public class Menu extends Activity {

    /**
     * Created in onCreate; every button handler and onDestroy use it, so they rely on onCreate
     * having run.
     */
    PublicidadGeneral publi;
    ProgressDialog progress;
    ProgressDialog progress2;
    /**
     * Bound to the main looper so the delayed runnables touch dialogs and banner views on the UI
     * thread, and onDestroy can drop all of them with one call.
     */
    Handler handler = new Handler(Looper.getMainLooper());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);


        // The two strings are the Facebook banner unit ids for this screen's pair of slots; the
        // interstitial unit ids are chosen inside the constructor.
        publi = new PublicidadGeneral(this,getString(R.string.facebook_b5),getString(R.string.facebook_b6));
        // Loading has to start here, before the delayed showBanner call, which only reveals
        // banners whose loaded flags have already been set.
        publi.loadInter();
        publi.loadBanners(findViewById(R.id.banner_container5),
                findViewById(R.id.banner_container6),
                findViewById(R.id.adViewAdmob5),
                findViewById(R.id.adViewAdmob6),
                findViewById(R.id.startAppBanner5),
                findViewById(R.id.startAppBanner6));


        // With the provider list built in PublicidadGeneral's constructor this check is true, so
        // both dialogs are created; onDestroy uses the same check before dismissing them.
        if (publi.showLoading()) {
            // Seven seconds gives the banner requests time to report loaded before showBanner
            // picks a provider for each slot.
            final int tiempoCargando = 7000;
            progress = new ProgressDialog(this);
            progress.setTitle("Loading");
            progress.setMessage("Loading Ad");
            progress.setCancelable(false);
            progress.show();

            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // A slot where neither Facebook nor AdMob has loaded still reaches the
                    // StartApp banner, the last fallback.
                    publi.showBanner();
                    progress.cancel();
                }

            }, tiempoCargando);
        }

        if (publi.showLoading()) {
            // This dialog is shown after the seven-second one and closed after one second, leaving
            // the other open.
            final int tiempoCargando = 1000;
            // The final local shadows the field so the runnable can capture it, while the same
            // dialog is also stored in progress2 for onDestroy to dismiss.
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


    /**
     * The button handlers differ only in the id extra, here 1; the interstitial is requested right
     * after startActivity, and if neither Facebook nor AdMob has one loaded, StartApp's showAd is
     * tried.
     */
    public void btn1(View v){

        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("id",1);
        startActivity(i);
        publi.showInter();

    }

    public void btn2(View v){

        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("id",2);
        startActivity(i);
        publi.showInter();

    }

    public void btn3(View v){

        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("id",3);
        startActivity(i);
        publi.showInter();

    }

    public void btn4(View v){

        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("id",4);
        startActivity(i);
        publi.showInter();

    }

    public void btn5(View v){

        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("id",5);
        startActivity(i);
        publi.showInter();

    }

    public void btn6(View v){

        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("id",6);
        startActivity(i);
        publi.showInter();

    }

    public void btn7(View v){

        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("id",7);
        startActivity(i);
        publi.showInter();

    }

    public void btn8(View v){

        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("id",8);
        startActivity(i);
        publi.showInter();

    }

    public void btn9(View v){

        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("id",9);
        startActivity(i);
        publi.showInter();

    }

    public void btn10(View v){

        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("id",10);
        startActivity(i);
        publi.showInter();

    }


}
