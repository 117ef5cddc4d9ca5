// Stand-in for Google Mobile Ads' InterstitialAd (ads are not rebuilt here): a requested ad arrives, and a shown ad
// opens and is then closed by the person. Callbacks arrive later on the main looper, as the real ones do.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private String adUnitId;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest adRequest) {
        loading = true;
        handler.post(() -> {
            loading = false;
            loaded = true;
            adListener.onAdLoaded();
        });
    }

    public void show() {
        Log.v("InterstitialAd", "show " + adUnitId);
        loaded = false;
        handler.post(() -> adListener.onAdOpened());
        handler.post(() -> adListener.onAdClosed());
    }
}
