/*
 * Wraps one Facebook Audience Network interstitial and two Facebook banners, exposing public
 * loaded and shown flags that PublicidadGeneral reads to pick a provider. loadInter builds a new
 * interstitial object and starts its load; showInter shows it when the loaded flag is set and then
 * calls loadInter again. loadBanner creates two 50 dp high banner views, adds them hidden to the
 * given layouts and loads them. showBanner1 and showBanner2 make a view visible only once its
 * listener has reported a load, so the load methods must run before the matching show methods.
 */
package com.mobile.didar.webtoapp.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class PublicidadFacebook {

    /**
     * Replaced by each loadInter call and used by showInter and by the display listener's reload.
     */
    public com.facebook.ads.InterstitialAd interDeFacebook;
    public Context context;
    /**
     * Both interstitial flags are public and read directly by PublicidadGeneral.tryShowInter,
     * which returns the shown flag as its result.
     */
    public boolean publicidadInterMostrada;
    public boolean publicidadInterCargada;
    private String codigoInter;


    private com.facebook.ads.AdView bannerDeFb;
    private com.facebook.ads.AdView bannerDeFb2;
    private String codigoBanner1;
    private String codigoBanner2;

    public boolean publicidadBanner1Cargada;
    public boolean publicidadBanner1Mostrada;
    public boolean publicidadBanner2Cargada;
    public boolean publicidadBanner2Mostrada;




    /**
     * Only stores the context and unit ids and clears the flags; nothing is created or loaded
     * until loadInter and loadBanner run.
     */
    public PublicidadFacebook(Context context, String codigoInter, String codigoBanner1, String codigoBanner2) {


        this.context = context;



        publicidadInterMostrada = false;
        publicidadInterCargada = false;

        publicidadBanner1Cargada = false;
        publicidadBanner1Mostrada = false;
        publicidadBanner2Cargada = false;
        publicidadBanner2Mostrada = false;

        this.codigoInter = codigoInter;
        this.codigoBanner1 = codigoBanner1;
        this.codigoBanner2 = codigoBanner2;

    }



    public void loadInter() {


       // Each call creates a new interstitial object, which counts as loaded only once its own
       // onAdLoaded arrives. Its listener reloads it after every display, so showInter's extra
       // loadInter call leads to a second request.
       publicidadInterCargada = false;
       interDeFacebook = new com.facebook.ads.InterstitialAd(context, codigoInter);


        InterstitialAdListener interstitialAdListener1 = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Also set here, so a display reported by the SDK counts as shown apart from
                // showInter's own assignment.
                publicidadInterMostrada = true;
                // Starting a new load as soon as the ad is displayed prepares the next
                // interstitial.
                interDeFacebook.loadAd();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Set only by this listener; showInter and PublicidadGeneral check it before
                // calling show.
                publicidadInterCargada = true;

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };


        interDeFacebook.setAdListener(interstitialAdListener1);

        // The listener is attached before the load starts, so every callback of this load reaches
        // it.
        interDeFacebook.loadAd();



    }


    /**
     * Does nothing until the current interstitial has loaded. Each display starts a new one, so
     * the next call waits for that one's load.
     */
    public void showInter() {

        if (publicidadInterCargada) {


            try {
                // If show throws, loadInter is skipped and the shown flag is cleared, so
                // PublicidadGeneral moves on to the next provider, AdMob.
                interDeFacebook.show();
                loadInter();
                publicidadInterMostrada = true;
            } catch (Exception e) {

                publicidadInterMostrada = false;

            }

        }


    }

/*

BANNER

 */


    public void loadBanner(LinearLayout publiB1, LinearLayout publiB2) {

        //banner 1

        bannerDeFb = new com.facebook.ads.AdView(context, codigoBanner1, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Kept GONE until showBanner1 finds its load reported, so the empty view takes no space in
        // publiB1.
        bannerDeFb.setVisibility(View.GONE);

        com.facebook.ads.AdListener bannerListener1 = new com.facebook.ads.AdListener() {


            @Override
            public void onError(Ad ad, AdError adError) {
                publicidadBanner1Cargada = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                publicidadBanner1Cargada = true;


            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        bannerDeFb.setAdListener(bannerListener1);

        // The view is added to the layout before loading starts and stays hidden there until
        // shown.
        publiB1.addView(bannerDeFb);

        bannerDeFb.loadAd();

        //banner 2

        bannerDeFb2 = new com.facebook.ads.AdView(context, codigoBanner2, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Same hidden-until-loaded rule as the first banner, for the publiB2 slot.
        bannerDeFb2.setVisibility(View.GONE);

        com.facebook.ads.AdListener bannerListener2 = new com.facebook.ads.AdListener() {



            @Override
            public void onError(Ad ad, AdError adError) {
                publicidadBanner2Cargada = false;

            }

            @Override
            public void onAdLoaded(Ad ad) {
                publicidadBanner2Cargada = true;


            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        bannerDeFb2.setAdListener(bannerListener2);

        publiB2.addView(bannerDeFb2);

        bannerDeFb2.loadAd();


    }

    public void showBanner1(){

        // When no ad has loaded, the view is set GONE and the shown flag is left as it was.
        if (publicidadBanner1Cargada){

            try {

                bannerDeFb.setVisibility(View.VISIBLE);

                publicidadBanner1Mostrada = true;
            }catch (Exception e){

                bannerDeFb.setVisibility(View.GONE);
                publicidadBanner1Mostrada = false;

            }

        }else{

            bannerDeFb.setVisibility(View.GONE);

        }

    }

    public void showBanner2(){

        if (publicidadBanner2Cargada){

            try {
                bannerDeFb2.setVisibility(View.VISIBLE);


                publicidadBanner2Mostrada = true;
            }catch (Exception e){
                bannerDeFb2.setVisibility(View.GONE);
                publicidadBanner2Mostrada = false;

            }

        }else{
            bannerDeFb2.setVisibility(View.GONE);

        }

    }

}
