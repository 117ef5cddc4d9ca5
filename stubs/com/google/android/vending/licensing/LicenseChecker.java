// Stand-in for the Play licensing client and its licence server. The server can't be had here, so every check is
// refused (NOT_LICENSED), later on the main looper as the real answer arrives; the store page of the app is the
// place the refusal sends the person to.
package com.google.android.vending.licensing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class LicenseChecker {
    private final Context context;

    public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
        this.context = context;
    }

    public void checkAccess(LicenseCheckerCallback callback) {
        Log.v("LicenseChecker", "checkAccess: refused");
        new Handler(Looper.getMainLooper()).post(() -> callback.dontAllow(Policy.NOT_LICENSED));
    }

    public void followLastLicensingUrl(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + this.context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void onDestroy() {
    }
}
