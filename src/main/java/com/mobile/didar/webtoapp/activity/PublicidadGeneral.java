/*
 * Puts three ad providers, Facebook, AdMob and StartApp, behind one class and tries them in a
 * fixed priority order, moving to the next when one has nothing loaded. The constructor randomly
 * picks one of two pairs of interstitial unit ids and builds the Facebook and AdMob wrappers; the
 * static init sets up the three SDKs. loadInter and loadBanners start the loads, and showInter and
 * showBanner later walk orderInter through the tryShow helpers, which read the wrappers' loaded
 * and shown flags. StartApp's branch reports success without checking a flag, so it ends any chain
 * that reaches it.
 */
package com.mobile.didar.webtoapp.activity;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.mobile.didar.webtoapp.R;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

public class PublicidadGeneral {

    Context context;

    /**
     * Provider names in priority order. The helpers index 0 to 2, so the list needs at least three
     * entries. An entry that matches no provider, such as "no", makes a helper return true and
     * ends the chain.
     */
    ArrayList<String> orderInter;

    PublicidadFacebook facebook;
    PublicidadAdmob admob;

    Banner bannerStartApp1;
    Banner bannerStartApp2;


    public PublicidadGeneral(Context context, String codigoBanner1, String codigoBanner2) {

        String codigoFacebookInter;
        String codigoAdmobInter;

        //ALEATORIZAR CODIGO VERDADERO O FALSO

        int codigo = (int) (Math.random () * 2);


        // Math.random() lies in [0, 1), so times 2 and cast it gives 0 or 1, each about half the
        // time; 0.73 gives 1.46, cast to 1, which selects the second pair of ids.
        if (codigo == 0){


            codigoFacebookInter = context.getString(R.string.facebook_i1);
            codigoAdmobInter = context.getString(R.string.admob_i1);

        }else{


            codigoFacebookInter = context.getString(R.string.facebook_i2);
            codigoAdmobInter = context.getString(R.string.admob_i2);

        }

        // Both wrappers get ids from the same random branch, so the Facebook and AdMob
        // interstitial ids always come from the same pair.
        facebook = new PublicidadFacebook(context, codigoFacebookInter, codigoBanner1, codigoBanner2);
        admob = new PublicidadAdmob(context, codigoAdmobInter);
        this.context = context;

        orderInter = new ArrayList<>();



        // This order is the fallback order for interstitials and for both banner slots.
        orderInter.add("facebook");
        orderInter.add("admob");
        orderInter.add("startapp");

    }

    /**
     * Returns true when at least one of the first three entries is not "no"; with the list built
     * in the constructor, the first comparison already succeeds.
     */
    public boolean showLoading(){

        boolean mostrar = false;


        if (!orderInter.get(0).equalsIgnoreCase("no") || !orderInter.get(1).equalsIgnoreCase("no") || !orderInter.get(2).equalsIgnoreCase("no")){

            mostrar = true;

        }

        return mostrar;

    }

    /**
     * Static so it can run before any instance exists; Primera calls it before building its
     * PublicidadGeneral. The MobileAds completion listener does nothing, so no code here waits for
     * that initialization.
     */
    public static void init(Context context, String startAppId){

        AudienceNetworkAds.initialize(context);
        StartAppSDK.init(context, startAppId, false);
        StartAppAd.disableSplash();

        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

    }

    public void loadInter() {

            // Both loads share one try, so if the Facebook load throws, the AdMob load is skipped
            // and the exception is swallowed.
            try {
                facebook.loadInter();
                admob.cargarInter();
            } catch (Exception e) {

            }

    }

    /**
     * Returns false only from the Facebook or AdMob branch, when that provider had nothing loaded
     * or its show failed; the StartApp branch and any unmatched name return true.
     */
    public boolean tryShowInter(int i){

        boolean mostrada = false;

        if (orderInter.get(i).equalsIgnoreCase("facebook")){

            if (facebook.publicidadInterCargada){

                facebook.showInter();
                // The result is the wrapper's shown flag after the call, which tells showInter
                // whether to try the next index.
                mostrada = facebook.publicidadInterMostrada;

            }

            return mostrada;


        }else if (orderInter.get(i).equalsIgnoreCase("admob")){

            if (admob.publicidadHaSidoCargada){

                admob.mostrarInter();
                mostrada = admob.publicidadHaSidoMostrada;

            }

            return mostrada;

        }else if (orderInter.get(i).equalsIgnoreCase("startapp")){

            // No loaded check is made, so reaching StartApp always ends the chain as shown.
            StartAppAd.showAd(context);

        }

        return true;



    }

    public void showInter(){

        // Example: with Facebook not loaded and AdMob loaded, index 0 returns false, index 1 shows
        // AdMob, and index 2 is never tried. Any exception stops the chain silently.
        try{


            //1
            if (!tryShowInter(0)){

                //2
                if (!tryShowInter(1)){

                    //3
                    tryShowInter(2);

                }

            }


        }catch (Exception ex){

        }

    }

    public void loadBanners(LinearLayout publiB1, LinearLayout publiB2, AdView adV1, AdView adV2,Banner banner1, Banner banner2){

        // One try covers every step, so a failing Facebook load leaves the AdMob banners unloaded
        // and the StartApp fields null. A null StartApp banner then throws inside tryShowBanner,
        // and showBanner catches it.
        try {
            facebook.loadBanner(publiB1,publiB2);
            admob.loadBanner(adV1,adV2);

            bannerStartApp1 = banner1;
            bannerStartApp2 = banner2;

            // Both StartApp banners stay hidden until a banner chain reaches StartApp.
            bannerStartApp1.hideBanner();
            bannerStartApp2.hideBanner();

        } catch (Exception e) {

        }

    }

    /**
     * Each banner slot falls back through the providers separately. It is called on the UI thread
     * and returns without waiting.
     */
    public void showBanner(){

        // Example for slot 1: if Facebook banner 1 is not loaded, index 0 returns false and index
        // 1 tries AdMob banner 1. Only if that is also unloaded does index 2 show StartApp banner
        // 1.
        try{


            //1
            boolean mostrado1 = tryShowBanner1(0);
            if (!mostrado1){

                //2
                boolean mostrado2 = tryShowBanner1(1);
                if (!mostrado2){

                    //3
                    tryShowBanner1(2);

                }

            }




        }catch (Exception ex){

        }


        // A separate try, so an exception in slot 1's chain does not stop slot 2's.
        try{


            //1
            boolean mostrado1 = tryShowBanner2(0);
            if (!mostrado1){

                //2
                boolean mostrado2 = tryShowBanner2(1);
                if (!mostrado2){

                    //3
                    tryShowBanner2(2);

                }

            }

        }
        catch (Exception ex){

        }


    }

    /**
     * Follows the same rules as tryShowInter, but for each provider's first banner: it returns
     * false only for an unloaded or failed Facebook or AdMob banner.
     */
    private boolean tryShowBanner1(int i){

        boolean mostrada = false;

        if (orderInter.get(i).equalsIgnoreCase("facebook")){

            if (facebook.publicidadBanner1Cargada){

                facebook.showBanner1();
                mostrada = facebook.publicidadBanner1Mostrada;

            }

            return mostrada;


        }else if (orderInter.get(i).equalsIgnoreCase("admob")){

            if (admob.publicidadB1Cargada){

                admob.showBanner1();
                mostrada = admob.publicidadB1Mostrada;

            }

            return mostrada;

        }else if (orderInter.get(i).equalsIgnoreCase("startapp")){

            bannerStartApp1.showBanner();

        }

        return true;

    }

    /**
     * Mirror of tryShowBanner1 that uses each provider's second banner view and flags.
     */
    private boolean tryShowBanner2(int i){

        boolean mostrada = false;

        if (orderInter.get(i).equalsIgnoreCase("facebook")){

            if (facebook.publicidadBanner2Cargada){

                facebook.showBanner2();
                mostrada = facebook.publicidadBanner2Mostrada;

            }

            return mostrada;


        }else if (orderInter.get(i).equalsIgnoreCase("admob")){

            if (admob.publicidadB2Cargada){

                admob.showBanner2();
                mostrada = admob.publicidadB2Mostrada;

            }

            return mostrada;

        }else if (orderInter.get(i).equalsIgnoreCase("startapp")){

            bannerStartApp2.showBanner();

        }

        return true;

    }

}
