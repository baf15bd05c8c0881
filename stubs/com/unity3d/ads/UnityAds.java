// Stand-in for the Unity Ads SDK: ready once initialised; show only logs.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds {
    public enum FinishState {}

    public enum UnityAdsError {}

    private static String gameId;
    private static IUnityAdsListener listener;
    private static boolean testMode;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.gameId = gameId;
        UnityAds.listener = listener;
        UnityAds.testMode = testMode;
    }

    /**
     * Any placement counts as ready once initialised, without the real SDK's ad loading.
     */
    public static boolean isReady(String placementId) {
        return gameId != null;
    }

    public static void show(Activity activity) {
        Log.i("UnityAds", "interstitial shown for game " + gameId + (testMode ? " in test mode" : ""));
    }
}
