/*
 * Wraps Google Mobile Ads and Unity Ads behind one process-wide object for a start interstitial, a
 * back-to-app interstitial, numbered placement interstitials shown every Nth request, a smart
 * banner, a default Unity video and a rewarded video served by either network. The constructors
 * register the single instance, read ad unit IDs and fire rates from resources and, depending on
 * the overload, either load the start interstitial (whose load result then creates the placement
 * interstitials) or create the placement interstitials directly. Every show, open and close event
 * is reported through one AdManagerListener as a place string. loadUnityAds must run before the
 * Unity or rewarded methods, because it stores the Activity they pass to the SDKs.
 */
package com.Zenroro.Story.Games.Blog.Of.Secrets;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

public class WebelinxAdManager {
    /**
     * Set by the first constructor call and cleared by exitApp; later constructor calls return
     * early while it is non-null.
     */
    public static WebelinxAdManager instance;
    private AdManagerListener adManagerListener;
    Context mContext;
    //Banner
    private AdView adView;
    //INTERSTITIAL
    private InterstitialAd amStartInterstitialAd;
    private InterstitialAd amBackToAppInterstitialAd;
    private List<InterstitialAd> amInterstitialAds;
    private AdMobRewardedVideoListener rewardedVideoListener;
    private RewardedVideoAd mRewardedVideoAd = null;
    /**
     * Fire rates read as strings, matched by index to placementsAM and parsed on every showAd
     * call.
     */
    String[] fireRates;
    boolean fbFirst;
    //Here place is the key phrase or placement IDs
    String[] placementsAM;
    private AdView amBanner;
    /**
     * startedLoading guards the placement reload in showAd so only one such load is started until
     * some placement interstitial reports loaded or failed.
     */
    boolean homeScreenHasNative = false, startedLoading = false;
    /**
     * Set when a placement interstitial is shown and cleared on its close; while true, showAd
     * neither counts nor shows.
     */
    boolean interstitialIsShow = false;
    /**
     * When this equals "unity" (ignoring case) the rewarded methods try Unity before AdMob; any
     * other value makes AdMob the first choice.
     */
    String firstReward;
    /**
     * Per-placement count of showAd calls since the last time the fire rate was reached.
     */
    int[] fireRateCounter;
    /**
     * Makes initAllAds a one-time step, so later calls from ad callbacks or showAd do nothing.
     */
    boolean isAllAdsInit = false;
    /**
     * Static gate checked by every show method except the rewarded and Unity ones; each
     * constructor that runs fully sets it to true.
     */
    public static boolean inApp;
    boolean fbFirstInter;
    /**
     * One request object built in the constructor and reused for the placement interstitials and
     * the banner.
     */
    AdRequest adRequest;
    boolean admobInitialized = false;

    public static WebelinxAdManager getInstance() {
        return instance;
    }

    /**
     * Callbacks receive a place string: a placement index for numbered interstitials, or one of
     * the StartAd, ExitAd, DefaultVideo and RewardVideo resource strings.
     */
    public interface AdManagerListener {
        void onInterstitialShow(String place);

        void onInterstitialClose(String place);

        void onNativeClicked();

        void onBannerClicked();

    }

    /**
     * Initializes AdMob, reads configuration and starts loading the start interstitial; placement
     * interstitials are created only once that load succeeds or fails.
     */
    public WebelinxAdManager(Context context, boolean homeIsNative) {
        // Returning here leaves this object's fields unset, so callers must go through getInstance
        // rather than the new object.
        if (instance != null) {
            return;
        }
        adRequest = new AdRequest.Builder().build();
        instance = this;

        this.mContext = context;

        //admob
        try {
            // AdMob is initialized only when the configured app ID is non-empty and differs from
            // the literal compared here; any exception from the lookup or the initialization is
            // swallowed.
            if (!"app_id_za_adMob".equalsIgnoreCase(this.mContext.getString(R.string.AdMobAppID)) && this.mContext.getString(R.string.AdMobAppID).length() > 0) {
                MobileAds.initialize(mContext, this.mContext.getString(R.string.AdMobAppID));
                admobInitialized = true;
            }
        } catch (Exception e) {

        }

        homeScreenHasNative = homeIsNative;
        firstReward = this.mContext.getString(R.string.firstRewardVideo);
        placementsAM = this.mContext.getResources().getStringArray(R.array.interstitialArrayAM);
        fireRates = this.mContext.getResources().getStringArray(R.array.fireRate);
        inApp = true;
        unityAdsListener = new UnityAdsListener();
        rewardedVideoListener = new AdMobRewardedVideoListener();
        loadAMStartInterstitial();

    }

    /**
     * Like the constructor above but loads no ad at all; placement interstitials are first created
     * by initAllAds from showAd, and the int argument is not read.
     */
    public WebelinxAdManager(Context context, int ii) {
        if (instance != null) {
            return;
        }
        adRequest = new AdRequest.Builder().build();
        instance = this;

        this.mContext = context;

        //admob
        try {
            if (!"app_id_za_adMob".equalsIgnoreCase(this.mContext.getString(R.string.AdMobAppID)) && this.mContext.getString(R.string.AdMobAppID).length() > 0) {
                if (!admobInitialized) {
                    MobileAds.initialize(mContext, this.mContext.getString(R.string.AdMobAppID));
                    admobInitialized = true;
                }
            }
        } catch (Exception e) {

        }

        homeScreenHasNative = false;
        firstReward = this.mContext.getString(R.string.firstRewardVideo);
        placementsAM = this.mContext.getResources().getStringArray(R.array.interstitialArrayAM);

        fireRates = this.mContext.getResources().getStringArray(R.array.fireRate);

        unityAdsListener = new UnityAdsListener();
        rewardedVideoListener = new AdMobRewardedVideoListener();
        inApp = true;
    }

    /**
     * Skips AdMob initialization and the start interstitial, and creates and loads the placement
     * interstitials right away.
     */
    public WebelinxAdManager(Context context) {
        if (instance != null) {
            return;
        }
        adRequest = new AdRequest.Builder().build();
        instance = this;
        this.mContext = context;

        homeScreenHasNative = false;
        firstReward = this.mContext.getString(R.string.firstRewardVideo);
        placementsAM = this.mContext.getResources().getStringArray(R.array.interstitialArrayAM);
        fireRates = this.mContext.getResources().getStringArray(R.array.fireRate);


        unityAdsListener = new UnityAdsListener();
        rewardedVideoListener = new AdMobRewardedVideoListener();
        inApp = true;
        initAllAds();
    }

    public void setAdManagerListener(AdManagerListener listener) {
        adManagerListener = listener;
    }

    /**
     * Creates the back-to-app interstitial once, then requests a load when it is neither loaded
     * nor loading.
     */
    public void loadBackToAppAd() {
        AdRequest adRequestAm = new AdRequest.Builder().build();
        if (amBackToAppInterstitialAd == null) {
            amBackToAppInterstitialAd = new InterstitialAd(mContext);
            amBackToAppInterstitialAd.setAdUnitId(mContext.getString(R.string.BackToApp));

            amBackToAppInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.v("INTERSTITIAL_BACK_AM", "Closed");
                    if (adManagerListener != null) {
                        // Close and open events are reported under the StartAd place, the same
                        // place the start interstitial uses.
                        adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.StartAd));
                    }

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.v("INTERSTITIAL_BACK_AM", "Error: " + String.valueOf(errorCode));
                    // Whether the load fails or succeeds, the placement interstitials are created
                    // next, so they never depend on this ad being available.
                    initAllAds();
                }
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.v("INTERSTITIAL_BACK_AM", "Loaded");
                    initAllAds();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    if (adManagerListener != null) {
                        Log.v("INTERSTITIAL_BACK_AM", "Opened");
                        adManagerListener.onInterstitialShow(mContext.getResources().getString(R.string.StartAd));
                    } else {
                        Log.v("INTERSTITIAL_BACK_AM", "Opened = null");
                    }

                }
            });
        }
        if (!amBackToAppInterstitialAd.isLoaded() && !amBackToAppInterstitialAd.isLoading()) {
            amBackToAppInterstitialAd.loadAd(adRequestAm);
        }
    }



    /**
     * Returns true only when the ad was shown; if it is missing, unloaded or inApp is false
     * nothing is shown.
     */
    public boolean showBackToAppAd() {
        if (inApp) {
            if (amBackToAppInterstitialAd != null && amBackToAppInterstitialAd.isLoaded()) {
                amBackToAppInterstitialAd.show();
                return true;
            }
        }
        return false;
    }



    //region GoogleAdMob
    //
    //Interstitial

    private void loadAMStartInterstitial() {
        // Builds the start interstitial on first use with its listener, then requests a load with
        // a fresh request.
        AdRequest adRequestAm = new AdRequest.Builder().build();
        if (amStartInterstitialAd == null) {
            amStartInterstitialAd = new InterstitialAd(mContext);
            amStartInterstitialAd.setAdUnitId(mContext.getString(R.string.startAM));

            amStartInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.v("INTERSTITIAL_START_AM", "Closed");
                    if (adManagerListener != null) {
                        adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.StartAd));
                    }

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.v("INTERSTITIAL_START_AM", "Error: " + String.valueOf(errorCode));
                    // Like the back-to-app ad, both load outcomes lead into initAllAds, which is
                    // how the first constructor reaches the placement interstitials.
                    initAllAds();
                }
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.v("INTERSTITIAL_START_AM", "Loaded");

                    initAllAds();


                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    if (adManagerListener != null) {
                        Log.v("INTERSTITIAL_START_AM", "Opened");
                        adManagerListener.onInterstitialShow(mContext.getResources().getString(R.string.StartAd));
                    } else {
                        Log.v("INTERSTITIAL_START_AM", "Opened = null");
                    }

                }
            });
        }
        if (!amStartInterstitialAd.isLoaded() || !amStartInterstitialAd.isLoading()) {
            amStartInterstitialAd.loadAd(adRequestAm);
        }
    }

    /**
     * Builds one InterstitialAd per entry of placementsAM, in the same order, so list index,
     * counter index and fire rate index all refer to the same placement.
     */
    void initAllAds() {
        if (!isAllAdsInit) {
            isAllAdsInit = true;
            amInterstitialAds = new ArrayList<>();
            // Counters start at zero, so with a fire rate of N the Nth showAd call for that
            // placement is the first that can show.
            fireRateCounter = new int[placementsAM.length];
            for (int i = 0; i < placementsAM.length; i++) {
                amInterstitialAds.add(initAMInterstitial(placementsAM[i], i));
                fireRateCounter[i] = 0;
            }
            loadAds();
        }
    }
    /**
     * Requests loads for every placement using the shared request; it assumes initAllAds has
     * filled amInterstitialAds.
     */
    void loadAds() {
        for (int i = 0; i < placementsAM.length; i++) {
            if (!amInterstitialAds.get(i).isLoaded() || !amInterstitialAds.get(i).isLoading()) {
                amInterstitialAds.get(i).loadAd(adRequest);
            }
        }
    }

    /**
     * Shows the start interstitial only when it has loaded and inApp is set; the boolean tells the
     * caller whether it appeared.
     */
    public boolean showStartAd() {
        if (inApp) {
            if (amStartInterstitialAd != null && amStartInterstitialAd.isLoaded()) {
                amStartInterstitialAd.show();
                return true;
            }
        }
        return false;
    }

    public boolean isStartAdReady() {
        if (amStartInterstitialAd != null && amStartInterstitialAd.isLoaded()) {
            return true;
        } else return false;
    }

    /**
     * The place string must be a decimal index into the placement list; a non-numeric string makes
     * Integer.parseInt throw NumberFormatException.
     */
    public boolean isAdReady(String place) {
        int number = Integer.parseInt(place);
        return amInterstitialAds != null && amInterstitialAds.size() > number && amInterstitialAds.get(number) != null && amInterstitialAds.get(number).isLoaded();
    }

    /**
     * Counts a request for a placement and shows only on every Nth request, where N is that
     * placement's fire rate; before initAllAds has run it only triggers initialization and returns
     * false.
     */
    public boolean showAd(String place) {
        if (inApp) {
            if (isAllAdsInit) {
                if (!interstitialIsShow) {
                    int number = Integer.parseInt(place);
                    fireRateCounter[number]++;
                    // With fire rate "3": the first two calls raise the counter to 1 and 2 and
                    // return false; the third reaches 3, resets it to 0 and shows the ad if
                    // loaded.
                    if (Integer.parseInt(fireRates[number]) == fireRateCounter[number]) {
                        fireRateCounter[number] = 0;
                        if (amInterstitialAds.get(number).isLoaded()) {
                            interstitialIsShow = true;
                            amInterstitialAds.get(number).show();
                            return true;
                        } else {
                            // When the counted request finds the AdMob ad unloaded, a reload is
                            // started only if none is pending, and the Unity default video is
                            // tried instead.
                            if (!startedLoading) {
                                startedLoading = true;
                                amInterstitialAds.get(number).loadAd(adRequest);
                            }
                            return showUnityAd();
                        }
                    }
                }
            } else {
                // The request that triggers initialization is not counted and shows nothing.
                initAllAds();
            }
        }
        return false;
    }

    /**
     * The place index is captured by the listener so open and close events report it and the close
     * handler can reload the matching list entry.
     */
    private InterstitialAd initAMInterstitial(String placementID, int place) {
        InterstitialAd interstitialAm = new InterstitialAd(mContext);
        interstitialAm.setAdUnitId(placementID);
        interstitialAm.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.v("INTERSTITIAL_AM", "Opened");
                if (adManagerListener != null) {
                    adManagerListener.onInterstitialShow(String.valueOf(place));
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.v("INTERSTITIAL_AM", "Loaded");
                // Any placement's load result clears the shared flag, so showAd may start another
                // reload.
                startedLoading = false;
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.v("INTERSTITIAL_AM", "Failed");
                startedLoading = false;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.v("INTERSTITIAL_AM", "Closed");
                // Clearing this lets the next showAd call count and show again.
                interstitialIsShow = false;
                if (adManagerListener != null) {
                    adManagerListener.onInterstitialClose(String.valueOf(place));
                }
                // Reloads the closed placement right away so it can be ready by the time the fire
                // rate is reached again.
                if (!amInterstitialAds.get(place).isLoading() || !amInterstitialAds.get(place).isLoaded()) {
                    startedLoading = true;
                    amInterstitialAds.get(place).loadAd(adRequest);
                }
            }
        });
        return interstitialAm;
    }



    //Banner
    public AdView getBanner(Activity context) {

        // Each call builds and loads a new smart banner for the given Activity and replaces the
        // stored adView; opening it is reported as onBannerClicked.
        adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(context.getResources().getString(R.string.bannerAM));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdClicked();
                Log.v("BANNER_AM", "Opened");
                if (adManagerListener != null) {
                    adManagerListener.onBannerClicked();
                }

            }
        });
        // Falls back to a new request if the shared one is null, so the banner always gets a load
        // request.
        if (adRequest != null) {
            adView.loadAd(adRequest);
        } else {
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        Log.v("BANNER", "Return Banner");
        return adView;
    }

    //
    //endregion

    //region Unity


    private UnityAdsListener unityAdsListener;
    private Activity activityUnityAd;


    /**
     * Returns readiness for the DefaultVideo place from Unity only, and for the RewardVideo place
     * from either network in the order set by firstReward; any other place is false.
     */
    public boolean isUnityAdReady(String place) {

        if (place.equalsIgnoreCase(mContext.getString(R.string.DefaultVideo))) {
            return UnityAds.isReady(mContext.getString(R.string.DefaultVideo));
        } else if (place.equalsIgnoreCase(mContext.getString(R.string.RewardVideo))) {
            // For example, with firstReward "unity" and Unity not ready but the AdMob rewarded
            // video loaded, the result is still true.
            if (firstReward.equalsIgnoreCase("unity")) {
                if(UnityAds.isReady(mContext.getString(R.string.RewardVideo))){
                    return true;
                }else {
                    if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                        return true;
                    }
                }
            } else {
                if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                    return true;
                }else {
                    return UnityAds.isReady(mContext.getString(R.string.RewardVideo));
                }
            }
        } else {
            return false;
        }
        return false;
    }


    /**
     * Stores the Activity used by later Unity shows and rewarded video calls, initializes Unity
     * Ads once, and creates and loads the AdMob rewarded video on first call only.
     */
    public void loadUnityAds(Activity activity) {
        activityUnityAd = activity;
        if (unityAdsListener == null) {
            unityAdsListener = new UnityAdsListener();
        }
        if (!UnityAds.isInitialized()) {
            UnityAds.initialize(activityUnityAd, activityUnityAd.getResources().getString(R.string.exitUnity), unityAdsListener);
        }

        if (rewardedVideoListener == null) {
            rewardedVideoListener = new AdMobRewardedVideoListener();
        }
        if (mRewardedVideoAd == null) {
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activityUnityAd);
            mRewardedVideoAd.setRewardedVideoAdListener(rewardedVideoListener);
            loadRewardedVideoAd();
        }
    }

    /**
     * Loads only when the rewarded video is not already loaded; requires mRewardedVideoAd to have
     * been created by loadUnityAds.
     */
    private void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(mContext.getString(R.string.rewardedVideoAM), new AdRequest.Builder().build());
        }
    }

    /**
     * Tracks whether a reward was granted during the current video so the listener hears exactly
     * one close per rewarded video: RewardVideo when rewarded, DefaultVideo otherwise.
     */
    private class AdMobRewardedVideoListener implements RewardedVideoAdListener {
        boolean reward = false;

        @Override
        public void onRewardedVideoStarted() {
            reward = false;
        }

        @Override
        public void onRewardedVideoAdClosed() {
            // A video closed without reward is reported under the DefaultVideo place; in every
            // case a new rewarded video is requested.
            if (!reward) {
                if (adManagerListener != null) {
                    adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.DefaultVideo));
                }

            }
            loadRewardedVideoAd();
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            // Setting the flag stops the close handler from reporting a second, unrewarded close
            // for the same video.
            reward = true;
            if (adManagerListener != null) {
                adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.RewardVideo));
            }
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {

        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            Log.v("Admob: ", "Rewarded video failed with error: " + errorCode);
            // Waits 60 seconds before retrying; the 30-second ticks do nothing, so only onFinish
            // matters.
            new CountDownTimer(60000, 30000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    loadRewardedVideoAd();
                }
            }.start();
        }

        @Override
        public void onRewardedVideoCompleted() {

        }

        @Override
        public void onRewardedVideoAdLoaded() {

        }

        @Override
        public void onRewardedVideoAdOpened() {

        }
    }

    /**
     * Maps Unity placement IDs to listener places: the default video is reported as ExitAd, the
     * rewarded video as RewardVideo.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {
            Log.v("UNITY_ADS", "Ready");
        }

        @Override
        public void onUnityAdsStart(String s) {
            if (adManagerListener != null) {
                if (s.equalsIgnoreCase(mContext.getResources().getString(R.string.DefaultVideo))) {
                    adManagerListener.onInterstitialShow(mContext.getResources().getString(R.string.ExitAd));
                } else if (s.equalsIgnoreCase(mContext.getResources().getString(R.string.RewardVideo))) {
                    adManagerListener.onInterstitialShow(mContext.getResources().getString(R.string.RewardVideo));
                }
            }
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            if (adManagerListener != null) {
                if (s.equalsIgnoreCase(mContext.getResources().getString(R.string.DefaultVideo))) {
                    Log.v("UNITY_ADS", "Finish DefaultVideo");
                    adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.ExitAd));
                } else if (s.equalsIgnoreCase(mContext.getResources().getString(R.string.RewardVideo))) {
                    Log.v("UNITY_ADS", "Finish RewardedVideo");
                    // Only a completed rewarded video is reported as RewardVideo; skipped or
                    // errored ones are reported as ExitAd so no reward is granted.
                    if (finishState == UnityAds.FinishState.COMPLETED) {
                        adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.RewardVideo));
                    } else {
                        adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.ExitAd));
                    }
                }
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }

    /**
     * Shows the Unity default video in the Activity stored by loadUnityAds; returns false when
     * Unity has nothing ready for that placement.
     */
    public boolean showUnityAd() {
        if (UnityAds.isReady(mContext.getString(R.string.DefaultVideo))) {
            UnityAds.show(activityUnityAd, mContext.getString(R.string.DefaultVideo));
            return true;
        }
        return false;
    }

    /**
     * Shows a rewarded video from whichever network firstReward puts first and falls back to the
     * other; returns false if neither has one ready.
     */
    public boolean showUnityAdReward() {
                if (firstReward.equalsIgnoreCase("unity")) {
                    if(UnityAds.isReady(mContext.getString(R.string.RewardVideo))){
                        UnityAds.show(activityUnityAd, mContext.getString(R.string.RewardVideo));
                        return true;
                    }else{
                        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                            mRewardedVideoAd.show();
                            return true;
                        }
                    }
                } else {
                    if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                        return true;
                    }else{
                        if(UnityAds.isReady(mContext.getString(R.string.RewardVideo))){
                            UnityAds.show(activityUnityAd, mContext.getString(R.string.RewardVideo));
                            return true;
                        }
                    }
                }
        return false;
    }

    /**
     * Clearing instance lets a later constructor call set up a new manager; the rewarded video is
     * destroyed against the stored Activity.
     */
    public void exitApp() {
        instance = null;
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(activityUnityAd);
        }
    }

    /**
     * Pause and Resume forward to the rewarded video with the Activity stored by loadUnityAds and
     * do nothing before it exists.
     */
    public void Pause() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.pause(activityUnityAd);
        }
    }

    public void Resume() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.resume(activityUnityAd);
        }
    }
    //
    //endregion
}
