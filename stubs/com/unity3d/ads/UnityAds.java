// Stand-in for Unity Ads (ads are not rebuilt here): every placement is ready once the SDK has initialized, and a
// shown placement starts and then finishes COMPLETED. Callbacks arrive later on the main looper, as the real ones do.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError {}

    static IUnityAdsListener listener;
    static boolean initialized;
    static boolean ready;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        Log.v("UnityAds", "initialize " + gameId);
        listener = unityAdsListener;
        initialized = true;
        new Handler(Looper.getMainLooper()).post(() -> ready = true);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady(String placementId) {
        return ready;
    }

    public static void show(Activity activity, String placementId) {
        Log.v("UnityAds", "show " + placementId);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onUnityAdsStart(placementId));
        handler.post(() -> listener.onUnityAdsFinish(placementId, FinishState.COMPLETED));
    }
}
