/*
 * Hosts a Unity player that renders into a secure SurfaceView, and bridges it to ads, Flurry
 * analytics, Play licensing, sharing, local alarm notifications and saving images to the gallery.
 * Unity calls the public methods by name. Most of them move to the UI thread, query the
 * WebelinxAdManager singleton, and answer through UnitySendMessage to the WebelinxCMS object.
 * Lifecycle and input callbacks are forwarded to the player and the ad manager, and onResume runs
 * the license check and hands the surface back to Unity. State is shared through the static
 * context set in onCreate and through fields such as enabledAds, exitApp and banner. Ad calls do
 * nothing useful until enableAds or a first startAction has created the ad manager.
 */
package com.Zenroro.Story.Games.Blog.Of.Secrets;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdView;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;
import com.google.android.vending.licensing.ServerManagedPolicy;
import com.google.firebase.messaging.MessageForwardingService;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the ad listener to learn when interstitials open and close, and the surface callback
 * to hand the view's surface to Unity.
 */
public class UnityPlayerActivity extends Activity implements WebelinxAdManager.AdManagerListener, SurfaceHolder.Callback {
    /**
     * Created in onCreate and dereferenced by every lifecycle and input method, so none of them
     * may run before onCreate.
     */
    protected UnityPlayer mUnityPlayer;
    /**
     * The surface Unity draws into; its holder callbacks attach and detach the player's display 0.
     */
    SurfaceView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Quits any player already held by this instance before a new one replaces it.
        if (mUnityPlayer != null) {
            mUnityPlayer.quit();
            mUnityPlayer = null;
        }
        // Marks the window secure before any content is set, which keeps its content out of
        // screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // A window feature has to be requested before content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);

        mUnityPlayer.requestFocus();

        // checkSignature and the license callback read this static, so it must be set before
        // either runs.
        UnityPlayerActivity.context = this;
		
		
		String base64EncodedPublicKey = getString(R.string.licenceKey);
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // Only the checker is built here; the check itself starts in onResume.
        mLicenseCheckerCallback = new MyLicenseCheckerCallback();
        mChecker = new LicenseChecker(this, new ServerManagedPolicy(this,
                new AESObfuscator(SALT, getPackageName(), deviceId)),
                base64EncodedPublicKey);

        flurryId = getString(R.string.flurry_id);
        exitID = getString(R.string.Exit);
        // Flurry is switched on by a string resource equal to "yes" in any case; onStart, onStop
        // and flurryAnalytics test the same resource.
        if (getString(R.string.hasFlurry).equalsIgnoreCase("yes")) {
            new FlurryAgent.Builder()
                    .withLogEnabled(true)
                    .withContinueSessionMillis(30000)
                    .build(this, flurryId);

        }
        // Registering this activity as the holder callback is what routes the surface to Unity in
        // surfaceChanged.
        view = new SurfaceView(this);
        view.getHolder().addCallback(this);
        view.setSecure(true);
        // The SurfaceView becomes the whole content; the banner is later laid on top of it with
        // addContentView.
        setContentView(view);
        // Runs after the static context is set, because checkSignature reads it.
        checkSignature();
    }
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Each format or size change passes the current surface to display 0 and resumes the
        // player.
        mUnityPlayer.displayChanged(0, surfaceHolder.getSurface());
        mUnityPlayer.resume();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Pauses first, then detaches the surface, so Unity stops drawing before the surface goes
        // away.
        mUnityPlayer.pause();
        mUnityPlayer.displayChanged(0, null);

    }

    /**
     * Compares the first signing certificate, as a char string, with R.string.signature. A
     * mismatch, or a failed lookup of the package, kills the app's own process.
     */
    public void checkSignature(){
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            String signature =info.signatures[0].toCharsString();

            if (!signature.equals(context.getString(R.string.signature))){
                android.os.Process.killProcess(android.os.Process.myPid());
            }

        } catch (PackageManager.NameNotFoundException e) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }

    // WebelinxAdManager callbacks
    @Override
    public void onBannerClicked() {
    }

    @Override
    public void onNativeClicked() {
    }

    /**
     * Unity disables input while an interstitial is up; onInterstitialClose turns it back on.
     */
    @Override
    public void onInterstitialShow(String adName) {
        UnityPlayer.UnitySendMessage("WebelinxCMS", "TurnOffUserInteraction", "");
    }

    /**
     * Names are matched case-insensitively against string resources. Example: a close whose name
     * equals StartAd sends OnStartAdCallback. It is not ExitAd or RewardVideo, so it then also
     * sends TurnOnUserInteraction. Closing the exit ad finishes the activity only when startAction
     * set exitApp.
     */
    @Override
    public void onInterstitialClose(String adName) {
        if (adName.equalsIgnoreCase(getString(R.string.StartAd))) {
            UnityPlayer.UnitySendMessage("WebelinxCMS", "OnStartAdCallback", "");
        }
        if (adName.equalsIgnoreCase(getString(R.string.ExitAd))) {
            if(exitApp){
                finish();
            }else{
                UnityPlayer.UnitySendMessage("WebelinxCMS", "TurnOnUserInteraction", "");
            }
        } else {
            if (adName.equalsIgnoreCase(getString(R.string.RewardVideo))) {
                UnityPlayer.UnitySendMessage("WebelinxCMS", "RewardFinished", getString(R.string.reward_amount));
                UnityPlayer.UnitySendMessage("WebelinxCMS", "TurnOnUserInteraction", "");
            } else {
                UnityPlayer.UnitySendMessage("WebelinxCMS", "TurnOnUserInteraction", "");
            }
        }
    }

    /*Functions called from unity*/
    public void enableAds(final String enable) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                if (enable.equalsIgnoreCase("enable")) {
                    new WebelinxAdManager(getApplicationContext(), false);
                    WebelinxAdManager.getInstance().setAdManagerListener(UnityPlayerActivity.this);
                    enabledAds = true;
                }

                if (enable.equalsIgnoreCase("reward")) {
                    new WebelinxAdManager(getApplicationContext(), 0);
                    WebelinxAdManager.getInstance().setAdManagerListener(UnityPlayerActivity.this);
                    WebelinxAdManager.getInstance().loadUnityAds(UnityPlayerActivity.this);
                    enabledAds = true;
                }
            }
        });
    }

    /**
     * When there is no manager, or showStartAd returns false, Unity gets OnStartAdCallback at once
     * so its flow does not wait. When the ad is shown, the callback comes from onInterstitialClose
     * instead.
     */
    public void startAd(final String name) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (WebelinxAdManager.getInstance() != null) {
                    //Okaci start interstitial

                    if (!WebelinxAdManager.getInstance().showStartAd()) {
                        UnityPlayer.UnitySendMessage("WebelinxCMS", "OnStartAdCallback", "");
                    }
                    WebelinxAdManager.getInstance().loadUnityAds(UnityPlayerActivity.this);
                } else {
                    UnityPlayer.UnitySendMessage("WebelinxCMS", "OnStartAdCallback", "");
                }


            }
        });
    }

    /**
     * Sends the native ad id straight from the calling thread, without going through the UI
     * thread.
     */
    public void getNativeId() {
        UnityPlayer.UnitySendMessage("WebelinxCMS", "NativeAdsResults", getString(R.string.Native));
    }

    /**
     * The banner view is created and added at the bottom, full width, only once; later calls only
     * make it visible. With no manager yet, nothing is shown, and a later call after enableAds
     * creates it.
     */
    public void showBanner(final String bannerName) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hidden = false;
                if (banner == null && WebelinxAdManager.getInstance() != null) {
                    banner = WebelinxAdManager.getInstance().getBanner(UnityPlayerActivity.this);
                    addContentView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                }
                if (banner != null) {
                    banner.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Uses GONE, so the hidden banner takes no layout space; the hidden flag records the state.
     */
    public void hideBanner() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hidden = true;
                if (banner != null) {
                    banner.setVisibility(View.GONE);
                }
            }
        });
    }


    // Placeholder salt; replace with the app's own random bytes.
    private static final byte[] SALT = new byte[] {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17,
            18, 19
    };

    private LicenseCheckerCallback mLicenseCheckerCallback;
    private LicenseChecker mChecker;

    /**
     * Receives license results from the checker started in onResume.
     */
    private class MyLicenseCheckerCallback implements LicenseCheckerCallback {
        /**
         * An allowed result is only logged; play continues.
         */
        public void allow(int policyReason) {
            Log.e("LVLCheck","Allowed");

        }

        /**
         * RETRY is ignored, so a temporary server failure does not block play. Any other refusal
         * opens the licensing page through the static context and finishes the activity.
         */
        public void dontAllow(int policyReason) {
            if(policyReason == Policy.RETRY) {}
            else{

                Log.e("LVLCheck", "Pay wall: "+policyReason);
                mChecker.followLastLicensingUrl(context);
                finish();


            }



        }

        /**
         * Errors are only logged and do not stop the app.
         */
        public void applicationError(int errorCode) {
            Log.e("LVLCheck", "Error: "+errorCode);

        }
    }

    /**
     * resID and actionID hold the resource resolved from the last action name; startAction and
     * isActionLoaded both overwrite them.
     */
    int resID;
    String actionID;
    String lastActionName;
    String exitID;
    boolean hidden = false;
    AdView banner;
    /**
     * Set true when the exit action shows a Unity ad, so that closing the exit ad finishes the
     * activity.
     */
    public boolean exitApp = false;
    /**
     * Set by enableAds or by the first startAction; startAction does not perform the action until
     * it is true.
     */
    boolean enabledAds = false;

    /**
     * The first call without ads enabled only creates the manager and starts loading Unity ads;
     * the requested action is skipped. Later calls look up a string resource named by actionName.
     * With no such resource, getIdentifier gives 0 and getString throws.
     */
    void startAction(final String actionName) {
        if (!enabledAds) {
            new WebelinxAdManager(getApplicationContext());
            WebelinxAdManager.getInstance().setAdManagerListener(this);
            WebelinxAdManager.getInstance().loadUnityAds(this);
            enabledAds = true;
        } else {
            this.lastActionName = actionName;
            resID = getResources().getIdentifier(actionName, "string", getPackageName());
            actionID = getString(resID);
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                     //Okaci akciju

                    if (!lastActionName.equalsIgnoreCase("reward")) {
                        if (!actionID.equalsIgnoreCase(exitID)) {
                            if (WebelinxAdManager.getInstance() != null) {
                                if (actionID.equalsIgnoreCase(getString(R.string.Video))) {
                                    if (WebelinxAdManager.getInstance() != null) {
                                        if (WebelinxAdManager.getInstance().showUnityAd()) {
                                            exitApp = false;
                                        }
                                    }
                                } else {
                                    WebelinxAdManager.getInstance().showAd(getString(R.string.Ad));
                                }
                            }
                        } else {
                            if (WebelinxAdManager.getInstance() != null
                                    && WebelinxAdManager.getInstance().showUnityAd()) {
                                // Defers the exit to onInterstitialClose, which finishes when the
                                // ad closes.
                                exitApp = true;
                            } else {
                                // With no manager, or no ad shown, the app exits immediately.
                                finish();
                            }
                        }
                    } else {
                        if (WebelinxAdManager.getInstance() != null) {
                            if (WebelinxAdManager.getInstance().showUnityAdReward()) {
                                exitApp = false;
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Replies "Ready#" or "NotReady#" followed by the name Unity passed. Example: "menu" resolving
     * to the Video value with the default video loaded sends "Ready#menu". Start checks the start
     * ad, Reward the RewardVideo placement, Video the DefaultVideo placement, and anything else
     * the R.string.Ad interstitial.
     */
    public void isActionLoaded(final String actionName) {
        UnityPlayerActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //Proveri dal je entry i prosledi rezultat u unity
                resID = getResources().getIdentifier(actionName, "string", getPackageName());
                actionID = getString(resID);

                if (WebelinxAdManager.getInstance() != null) {
                    if (actionID.equalsIgnoreCase(getString(R.string.Start))) {
                        if (WebelinxAdManager.getInstance().isStartAdReady()) {
                            UnityPlayer.UnitySendMessage("WebelinxCMS", "isActionLoadedResult", "Ready#" + actionName);
                        } else {
                            UnityPlayer.UnitySendMessage("WebelinxCMS", "isActionLoadedResult", "NotReady#" + actionName);
                        }

                        // Stops here so the Start result is not also checked as Reward, Video or
                        // interstitial.
                        return;
                    }
                    if (actionID.equalsIgnoreCase(getString(R.string.Reward))) {
                        if (WebelinxAdManager.getInstance().isUnityAdReady(getString(R.string.RewardVideo))) {
                            UnityPlayer.UnitySendMessage("WebelinxCMS", "isActionLoadedResult", "Ready#" + actionName);
                        } else {
                            UnityPlayer.UnitySendMessage("WebelinxCMS", "isActionLoadedResult", "NotReady#" + actionName);
                        }
                    } else {
                        if (actionID.equalsIgnoreCase(getString(R.string.Video))) {
                            if (WebelinxAdManager.getInstance().isUnityAdReady(getString(R.string.DefaultVideo))) {
                                UnityPlayer.UnitySendMessage("WebelinxCMS", "isActionLoadedResult", "Ready#" + actionName);
                            } else {
                                UnityPlayer.UnitySendMessage("WebelinxCMS", "isActionLoadedResult", "NotReady#" + actionName);
                            }
                        } else if (WebelinxAdManager.getInstance().isAdReady(getString(R.string.Ad))) {
                            UnityPlayer.UnitySendMessage("WebelinxCMS", "isActionLoadedResult", "Ready#" + actionName);
                        } else {
                            UnityPlayer.UnitySendMessage("WebelinxCMS", "isActionLoadedResult", "NotReady#" + actionName);
                        }
                    }
                } else {
                    // With no manager, every action reports NotReady.
                    UnityPlayer.UnitySendMessage("WebelinxCMS", "isActionLoadedResult", "NotReady#" + actionName);
                }
            }
        });
    }

    /**
     * Shows Unity's text as a long toast on the UI thread.
     */
    public void ShowAlert(final String alertText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText( getApplicationContext(),
                alertText,
                 Toast.LENGTH_LONG).show();
            }
        });
    }


    String flurryId;

    // Start/stop Flurry session on onStart

    @Override
    protected void onStart() {
        // The session starts before the player starts and ends in onStop.
        if (getString(R.string.hasFlurry).equalsIgnoreCase("yes")) {
            FlurryAgent.onStartSession(this);
        }
        super.onStart();
        mUnityPlayer.start();
    }

    /**
     * Quits the player, then releases the license checker's connection and tells the ad manager
     * the app is leaving.
     */
    protected void onDestroy() {
        mUnityPlayer.quit();
        super.onDestroy();
        mChecker.onDestroy();
        if (WebelinxAdManager.getInstance() != null) {
            WebelinxAdManager.getInstance().exitApp();
        }
    }

    // onPause/onResume override.
    @Override
    protected void onPause() {
        // The manager is paused before the player; inApp tells WebelinxAdManager the activity is
        // in the background.
        super.onPause();
        if (WebelinxAdManager.getInstance() != null) {
            WebelinxAdManager.getInstance().Pause();
        }
        mUnityPlayer.pause();
        WebelinxAdManager.inApp = false;
    }
    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        // If the surface is already valid on resume, it is handed to Unity again directly, without
        // waiting for a holder callback.
        view.getHolder().addCallback(this);
        if (view.getHolder().getSurface().isValid()) {
            mUnityPlayer.pause();
            mUnityPlayer.displayChanged(0, view.getHolder().getSurface());
            mUnityPlayer.resume();
        }

        // The license is checked on every resume, and the result arrives in
        // MyLicenseCheckerCallback.
        if (mChecker != null) {
            mChecker.checkAccess(mLicenseCheckerCallback);
        }
        WebelinxAdManager.inApp = true;
        // Turns input back on in case an interstitial left it off while the app was away.
        UnityPlayer.UnitySendMessage("WebelinxCMS", "TurnOnUserInteraction", "");

        if (WebelinxAdManager.getInstance() != null) {
            WebelinxAdManager.getInstance().Resume();
            // Re-registers this activity as the listener each time it resumes.
            WebelinxAdManager.getInstance().setAdManagerListener(this);
        }

    }
    @Override
    public void onStop() {
        super.onStop();
        mUnityPlayer.stop();
        if (getString(R.string.hasFlurry).equalsIgnoreCase("yes")) {
            // Closes the session opened in onStart.
            FlurryAgent.onEndSession(this);
        }
    }

    /************************************************************
     *
     * Share function
     *
     *************************************************************/
    // Open share dialog

    static public int SHARE_REQUEST = 2901;

    public void ShareToAll(String path, String message) {
        Log.v("Share", "Path: " + path);
        Log.v("Share", "Message: " + message);
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("image/*");

        File imageFileToShare = new File(path);
        Uri uri = Uri.fromFile(imageFileToShare);

        share.putExtra(Intent.EXTRA_STREAM, uri);

        share.putExtra(Intent.EXTRA_TEXT, message);
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // SHARE_REQUEST is the request code onActivityResult matches.
        startActivityForResult(Intent.createChooser(share, "Share Image"), SHARE_REQUEST);
    }

    /************************************************************
     *
     * Flurry
     *
     *************************************************************/
    void flurryAnalytics(String eventName) {
        // Splits on a literal '|'; the first part is the event name and the rest are key/value
        // pairs. Example: "Level|id|3|mode|hard" logs "Level" with {id=3, mode=hard}. With two
        // parts or fewer, only the name is logged and a lone key is dropped. The number of parts
        // after the name must be even, because "A|k1|v1|k2" reads past the array and throws.
        if (getString(R.string.hasFlurry).equalsIgnoreCase("yes")) {
            String separator = "\\|";
            String[] parts = eventName.split(separator);
            if (parts.length > 2) {
                Map<String, String> premierParams = new HashMap<String, String>();
                for (int i = 1; i < parts.length; i++) {
                    // The pre-increment consumes the value, so i advances by two in each pass.
                    premierParams.put(parts[i], parts[++i]);
                }
                FlurryAgent.logEvent(parts[0], premierParams);
                Log.v("UNITY", "Flury story)");
            }
            else{
                Log.v("UNITY", "Flury story)");
                FlurryAgent.logEvent(parts[0]);

            }

        }

    }



    /************************************************************
     *
     * Notifications
     *
     *************************************************************/

    // Send new notification

    public void sendNotification(String message, int timeSeconds, int idNotification) {
        // Schedules a one-shot broadcast to AlarmReceiver carrying the message, the id and cancel
        // "NO".
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Uri alarmUri = Uri.parse("www.google.com");
        Intent intent = new Intent("stopBugging", alarmUri, getApplicationContext(), AlarmReceiver.class);
        intent.putExtra("alarm_message", message);
        intent.putExtra("idNotification", idNotification);
        intent.putExtra("cancel", "NO");
        int time;
        // Example: 60 seconds gives 60000 ms. The int product overflows past 2147483 seconds,
        // about 24.8 days.
        time = timeSeconds * 1000;
        Log.v("Unity saljem", time + " with id: " + idNotification);
        // The id is the request code, so alarms with different ids stay separate.
        PendingIntent sender = PendingIntent
                .getBroadcast(UnityPlayerActivity.this, idNotification,
                        intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        // Measured from the wall clock, and it wakes the device when it fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, sender);
    }

    // Mark the notification with this id as cancelled

    public void cancelNotification(int idNotification) {
        // Leaves the scheduled alarm in place; it only stores true under the id's decimal string
        // in a private preferences file. commit writes it synchronously.
        SharedPreferences.Editor editor = getSharedPreferences("notifikacijaCancel", MODE_PRIVATE).edit();
        editor.putBoolean(Integer.toString(idNotification), true);
        editor.commit();
    }

    /************************************************************
     *
     * Save to sd card  function
     *
     *************************************************************/
    public final int READ_EXTERNAL_STORAGE = 1992;

    /**
     * Handles only code 9999 from SaveToSD. When the permission is granted, the save is retried
     * with the stored path and gallery; a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 9999:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    SaveToSD(filePath,galleryName);
                } else {
                }
                break;
            default:
        }
    }
    /**
     * Kept so that the permission callback can repeat the save after the user answers.
     */
    String filePath;
    String galleryName;
    public String pomMessage;
    public String pomPath;

    /**
     * Without write permission, it asks for it and returns; the save resumes in
     * onRequestPermissionsResult. Otherwise it moves the file into DCIM/<gallery>/ and registers
     * it with MediaStore as a PNG.
     */
    public void SaveToSD(String path, String gallery) {
        filePath = path;
        galleryName = gallery;
        int REQUEST_ID_READ_PERMISSION = 9999;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_ID_READ_PERMISSION);
        } else {
            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        Log.v("Unity", "Slika snimljena u:" + filePath);
                        saveporuka = "Image saved!";

                        // Example: "/data/x/shot.png" gives filename "shot.png" and directory
                        // "/data/x/", because the empty first part plus "/" restores the leading
                        // slash.
                        String[] parts = filePath.split("/");
                        String filename = parts[parts.length - 1];

                        String path = "";
                        for (int j = 0; j < parts.length - 1; j++) {
                            path = path + parts[j] + "/";
                        }

                        String rootFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                        File picstorageFolder = new File(rootFolder + "/" + galleryName + "/");
                        // The gallery folder is created on first use; if that fails, an error
                        // toast is shown instead of moving the file.
                        if (!picstorageFolder.exists()) {
                            if (picstorageFolder.mkdirs()) {
                                moveFile(path, filename, rootFolder + "/" + galleryName + "/");
                                Log.v("Unity", "Slika snimljena u:" + rootFolder + "/" + galleryName + "/" + filename);
                                ContentValues image = new ContentValues();
                                image.put(MediaStore.Images.Media.DATA, rootFolder + "/" + galleryName + "/" + filename);
                                image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                                getContentResolver().insert(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

                            } else {
                                Toast.makeText(getApplicationContext(), "NO PERMISSION TO SAVE", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            moveFile(path, filename, rootFolder + "/" + galleryName + "/");
                            Log.v("Unity", "Slika snimljena u:" + rootFolder + "/" + galleryName + "/" + filename);
                            ContentValues image = new ContentValues();
                            image.put(MediaStore.Images.Media.DATA, rootFolder + "/" + galleryName + "/" + filename);
                            image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                            getContentResolver().insert(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
                        }
                        Toast.makeText(getApplicationContext(), saveporuka, Toast.LENGTH_SHORT).show();
                         } catch (Exception e) {
                        Log.v("Unity", "GRESKA");
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Copies in 1 KB chunks, then deletes the source. The deletion is reached only if reading,
     * writing and both closes succeed, so the original is kept after any exception.
     */
    private void moveFile(String inputPath, String inputFile, String outputPath) {
        InputStream in = null;
        OutputStream out = null;
        try {

            in = new FileInputStream(inputPath + inputFile);
            out = new FileOutputStream(outputPath + inputFile);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            in = null;

            // write the output file
            out.flush();
            out.close();
            out = null;

            // delete the original file
            new File(inputPath + inputFile).delete();
        } catch (FileNotFoundException fnfe1) {
            Log.e("tag", fnfe1.getMessage());
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
    }
    String saveporuka;

    @Override
    // OVERRIDE ON ACTIVITYRESULT FOR SHARE FUNCTION
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Maps the chooser result to SHARE_CANCEL, SHARE_OK or SHARE_ERROR for Unity; other
        // request codes are ignored.
        if (requestCode == SHARE_REQUEST) {
            switch (resultCode) {
                case Activity.RESULT_CANCELED:
                    Log.v("Share", "CANCEL");
                    UnityPlayer.UnitySendMessage("WebelinxCMS", "SaveToAllShared", "SHARE_CANCEL");
                    break;
                case Activity.RESULT_OK:
                    Log.v("Share", "OK");
                    UnityPlayer.UnitySendMessage("WebelinxCMS", "SaveToAllShared", "SHARE_OK");
                    break;
                default:
                    Log.v("Share", "ERROR");
                    UnityPlayer.UnitySendMessage("WebelinxCMS", "SaveToAllShared", "SHARE_ERROR");
            }
        }
    }

    /************************************************************
     *
     * Firebase notification
     *
     *************************************************************/

    @Override
    protected void onNewIntent(Intent intent) {

        // Both ids first read "google.message_id", so forwarding happens only when that key is
        // present. A bare "message_id" leaves googleMessageId null and nothing is forwarded.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String googleMessageId = extras.getString("google.message_id");
            String messageId = extras.getString("google.message_id");
            if (messageId == null) {
                messageId = extras.getString("message_id");
            }
            if((googleMessageId != null) && (messageId != null)) {
                // Sends the extras to the Firebase forwarding service as a RECEIVE intent.
                Intent forwardIntent = new Intent(this, MessageForwardingService.class);
                forwardIntent.setAction("com.google.android.c2dm.intent.RECEIVE");
                forwardIntent.putExtras(intent);
                startService(forwardIntent);
            }
        }
        // Makes getIntent return this newest intent.
        setIntent(intent);
    }
    /************************************************************
     *
     * Default functions
     *
     *************************************************************/

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical level reaches Unity; milder levels go to super alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) // 15
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Multi-character key events go straight to Unity; other events take normal dispatch,
        // which reaches the onKeyDown and onKeyUp overrides.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Unity's return value decides whether the key counts as handled; super is never called.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to Unity, and its result is returned.
        return mUnityPlayer.injectEvent(event);

    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        // Joystick, mouse and other generic motion go straight to Unity as well.
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Set in onCreate and held statically, so it refers to the most recently created activity.
     */
    static Context context;


}
