/*
 * Wraps one AdMob interstitial and two AdMob banner views, tracking each in loaded and shown flags
 * that PublicidadGeneral reads to decide whether to fall back to the next provider. cargarInter
 * creates and loads the interstitial and reloads it whenever it closes, and mostrarInter shows it
 * only when the SDK reports it loaded. loadBanner hides both banner views and requests ads for
 * them. showBanner1 and showBanner2 reveal a view only after its listener has set the loaded flag,
 * so loadBanner must run before either.
 */
package com.mobile.didar.webtoapp.activity;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class PublicidadAdmob {

    /**
     * Replaced on every cargarInter call; mostrarInter dereferences it, so cargarInter must have
     * run at least once before.
     */
    InterstitialAd interDeAdmob;
    Context context;
    /**
     * This flag is set once a load succeeds and cleared when that ad is shown, until the reload
     * started on close succeeds.
     */
    boolean publicidadHaSidoCargada;
    /**
     * Set before show and by onAdOpened, and cleared only when show throws, so after one display
     * it stays true.
     */
    boolean publicidadHaSidoMostrada;
    private String codigoInter;

    private AdView bannerDeAdmob;
    private AdView bannerDeAdmob2;
    /**
     * The loaded flags are set by the banner listeners; the shown flags are set by showBanner1 and
     * showBanner2 and read back by PublicidadGeneral as their result.
     */
    boolean publicidadB1Cargada;
    boolean publicidadB1Mostrada;
    boolean publicidadB2Cargada;
    boolean publicidadB2Mostrada;




    public PublicidadAdmob(Context con,String codigoInter){

        context = con;
        publicidadHaSidoCargada = false;
        publicidadHaSidoMostrada = false;

         publicidadB1Cargada = false;
         publicidadB1Mostrada = false;
         publicidadB2Cargada = false;
         publicidadB2Mostrada = false;


        this.codigoInter = codigoInter;

    }

    public void cargarInter(){

        interDeAdmob  = new InterstitialAd(context);
        interDeAdmob.setAdUnitId(codigoInter);
        AdRequest request = new AdRequest.Builder().build();

        interDeAdmob.loadAd(request);

        // onAdClosed reloads on the same object so a later mostrarInter can find a fresh ad;
        // onAdLoaded sets the flag PublicidadGeneral checks before trying AdMob.
        interDeAdmob.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                AdRequest request = new AdRequest.Builder().build();
                interDeAdmob.loadAd(request);
            }


            public void onAdFailedToLoad(int errorCode) {


            }

            @Override
            public void onAdOpened() {
                publicidadHaSidoMostrada = true;

            }

            @Override
            public void onAdLoaded() {
                publicidadHaSidoCargada = true;

            }});

    }

    public void mostrarInter(){

        if (interDeAdmob.isLoaded()){

            try{

                // Setting the flag before show lets PublicidadGeneral see success right after this
                // call; the catch turns a throwing show into false, so the fallback moves on.
                publicidadHaSidoMostrada = true;
                interDeAdmob.show();
                publicidadHaSidoCargada = false;
            }
            catch(Exception e){

                publicidadHaSidoMostrada = false;


            }
        }
    }


/*

BANNER

 */


    public void loadBanner(AdView publiB1,AdView publiB2){
        bannerDeAdmob = publiB1;
        bannerDeAdmob2 = publiB2;

        //banner 1

        bannerDeAdmob.setVisibility(View.GONE);

        AdRequest request = new AdRequest.Builder().build();
        bannerDeAdmob.loadAd(request);

        bannerDeAdmob.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                // A failed load clears the flag so the banner fallback passes over AdMob for this
                // slot.
                publicidadB1Cargada = false;

            }

            @Override
            public void onAdLoaded() {
                publicidadB1Cargada = true;

            }});

        //banner 2

        bannerDeAdmob2.setVisibility(View.GONE);

        AdRequest request2 = new AdRequest.Builder().build();
        bannerDeAdmob2.loadAd(request2);

        bannerDeAdmob2.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                publicidadB2Cargada = false;

            }

            @Override
            public void onAdLoaded() {
                publicidadB2Cargada = true;

            }});

    }

    public void showBanner1(){

        // Without a loaded ad the view is kept GONE and the shown flag keeps whatever value it
        // had.
        if (publicidadB1Cargada){

            try {
                bannerDeAdmob.setVisibility(View.VISIBLE);

                publicidadB1Mostrada = true;
            }catch (Exception e){

                bannerDeAdmob.setVisibility(View.GONE);
                publicidadB1Mostrada = false;

            }

        }else{

            bannerDeAdmob.setVisibility(View.GONE);

        }

    }

    public void showBanner2(){

        if (publicidadB2Cargada){

            try {
                bannerDeAdmob2.setVisibility(View.VISIBLE);

                publicidadB2Mostrada = true;
            }catch (Exception e){
                bannerDeAdmob2.setVisibility(View.GONE);
                publicidadB2Mostrada = false;

            }

        }else{
            bannerDeAdmob2.setVisibility(View.GONE);

        }

    }



}
