// Stand-in for Google Mobile Ads' banner view (ads are not rebuilt here): a plain view whose tap opens its ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setOnClickListener(view -> adListener.onAdOpened());
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        Log.v("AdView", "ad unit " + adUnitId);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        Log.v("AdView", "load");
    }
}
