// Stand-in for Google Mobile Ads' InterstitialAd (ads are not rebuilt here): a requested ad arrives while the device
// is online and fails to load with a network error while it is not, and a shown ad opens and is then closed by the
// person. Callbacks arrive later on the main looper, as the real ones do.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private AdListener adListener;
    private String adUnitId;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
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

    /**
     * Unlike the real SDK, an unset ad unit id does not throw here.
     */
    public void loadAd(AdRequest adRequest) {
        loading = true;
        handler.post(() -> {
            NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            loading = false;
            loaded = network != null && network.isConnected();
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(2); // network error
            }
        });
    }

    /**
     * Opens even if nothing is loaded.
     */
    public void show() {
        Log.v("InterstitialAd", "show " + adUnitId);
        loaded = false;
        handler.post(() -> adListener.onAdOpened());
        handler.post(() -> adListener.onAdClosed());
    }
}
