/*
 * Holds static ad settings and state shared by every caller: network choice, Unity game id,
 * interstitial switch and interstitial unit id. showNonPersonalizedAds builds one AdMob request
 * with non-personalized extras and loads it into a given banner. When inter is false, it also
 * creates a fresh interstitial that shows itself through showadsmob once loaded.
 */
package com.melteto.dragonwallpaperbattlefighter;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ads {
    private static InterstitialAd mInterstitialAd;
    private static AdView mAdView;

    public static String LINK_Json = "https://www.vendor.example/app/battlefighter.json";

    //value admob or unity
    public static String adNetwork = "3";
    /**
     * Game id passed to UnityAds.initialize in MainActivity.
     */
    public static String uniid= "YOUR_UNITY_GAME_ID";

    //set true for disable interstitial
    public static boolean inter = true;
    public static String ADMOB_INTER = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

    public static void showadsmob () {
        // Needs mInterstitialAd already created by showNonPersonalizedAds, or it throws
        // NullPointerException. If the ad is not loaded, it requests one instead of showing.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    // Extras requesting non-personalized ads.
    public static Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        // AdMob's "npa" extra set to "1" requests non-personalized ads; max_ad_content_rating "MA"
        // allows up to mature-audience content.
        extras.putString("npa", "1");
        extras.putString("max_ad_content_rating", "MA");
        return extras;
    }

    // Loads the banner and, unless disabled, an interstitial with the non-personalized extras.
    public static void showNonPersonalizedAds(Activity a, AdView adView) {
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                .build();
        // Each call with inter false replaces the previous interstitial with a new one.
        if (!inter) {
            mInterstitialAd = new InterstitialAd(a);
            mInterstitialAd.setAdUnitId(ADMOB_INTER);
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showadsmob();
                }
            });
        }
        // A null adView skips the banner, as happens on the interstitial calls from MainActivity.
        if (adView != null) {
            mAdView = adView;
            mAdView.loadAd(adRequest);
        }
    }
}
