/*
 * Drives UnityPlayerActivity's ad calls the way the game's scripts do and checks the replies sent
 * back through UnitySendMessage, which Play.told() reads out of the "UnityPlayer" log. Each test
 * gets a freshly started activity from Play.start(), so ad manager and UnityAds state never carry
 * over between tests. The play helper brackets one call: it clears the log, runs the call, drains
 * the main looper so posted ad callbacks run, and returns only what that call produced. Most
 * assertions compare whole message lists, so their order is checked too.
 */
package com.Zenroro.Story.Games.Blog.Of.Secrets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private UnityPlayerActivity activity;

    @Before
    public void startTheGame() throws Exception {
        // Startup leaves the activity finishing (see LaunchTest), so the flag is cleared to let
        // later isFinishing() checks reflect only the test's own calls, and the log is cleared of
        // startup output.
        activity = Play.start().get();
        shadowOf(activity).resetIsFinishing();
        ShadowLog.clear();
    }

    /** Runs a call of the game's, lets the ads' callbacks arrive, and answers what the game was told. */
    private List<String> play(Runnable call) {
        ShadowLog.clear();
        call.run();
        // Ad callbacks posted to the main looper run only when it is idled, so reading the log
        // before this would miss them.
        shadowOf(Looper.getMainLooper()).idle();
        return Play.told();
    }

    /**
     * isActionLoaded answers with one message, "isActionLoadedResult Ready#<name>" or
     * "NotReady#<name>"; get(0) throws if nothing was sent.
     */
    private String loaded(String name) {
        return play(() -> activity.isActionLoaded(name)).get(0);
    }

    @Test
    public void enableAdsLoadsTheStartInterstitialAndTheInterstitials() {
        // Before enableAds nothing is loaded, so even the start interstitial reports NotReady.
        assertEquals("isActionLoadedResult NotReady#Start", loaded("Start"));
        play(() -> activity.enableAds("enable"));
        assertEquals("isActionLoadedResult Ready#Start", loaded("Start"));
        assertEquals("isActionLoadedResult Ready#Ad", loaded("Ad"));
        assertEquals("isActionLoadedResult NotReady#Video", loaded("Video"));
    }

    @Test
    public void enableAdsRewardLoadsTheVideosButNoInterstitial() {
        // "reward" loads only the two video slots; both interstitial slots stay NotReady.
        play(() -> activity.enableAds("reward"));
        assertEquals("isActionLoadedResult Ready#Reward", loaded("Reward"));
        assertEquals("isActionLoadedResult Ready#Video", loaded("Video"));
        assertEquals("isActionLoadedResult NotReady#Start", loaded("Start"));
        assertEquals("isActionLoadedResult NotReady#Ad", loaded("Ad"));
    }

    @Test
    public void startAdShowsAReadyStartInterstitialAndElseAnswersAtOnce() {
        // With no start ad ready the callback still arrives at once, so the game is not left
        // waiting; with one ready, the show is bracketed by turning user interaction off and on.
        assertEquals(Collections.singletonList("OnStartAdCallback"), play(() -> activity.startAd("start")));
        play(() -> activity.enableAds("enable"));
        assertEquals(Arrays.asList("TurnOffUserInteraction", "OnStartAdCallback", "TurnOnUserInteraction"),
                play(() -> activity.startAd("start")));
        // Showing consumes the start ad and nothing reloads it, so the third call answers at once
        // again.
        assertEquals(Collections.singletonList("OnStartAdCallback"), play(() -> activity.startAd("start")));
    }

    @Test
    public void theFirstActionOnlySetsUpTheAdsAndAdsFollowTheFireRate() {
        // The first startAction only creates the ad manager and tells the game nothing.
        assertEquals(Collections.emptyList(), play(() -> activity.startAction("Ad")));
        assertNotNull(WebelinxAdManager.getInstance());
        // After setup every second call shows: calls two and four tell nothing, calls three and
        // five show an interstitial.
        assertEquals(Collections.emptyList(), play(() -> activity.startAction("Ad")));
        assertEquals(Arrays.asList("TurnOffUserInteraction", "TurnOnUserInteraction"),
                play(() -> activity.startAction("Ad")));
        assertEquals(Collections.emptyList(), play(() -> activity.startAction("Ad")));
        assertEquals(Arrays.asList("TurnOffUserInteraction", "TurnOnUserInteraction"),
                play(() -> activity.startAction("Ad")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void videoAndRewardShowTheirVideos() {
        play(() -> activity.startAction("Start"));
        assertEquals(Arrays.asList("TurnOffUserInteraction", "TurnOnUserInteraction"),
                play(() -> activity.startAction("Video")));
        // Reward differs from Video only by "RewardFinished 1" between the two interaction
        // switches.
        assertEquals(Arrays.asList("TurnOffUserInteraction", "RewardFinished 1", "TurnOnUserInteraction"),
                play(() -> activity.startAction("Reward")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rewardTakesAdMobFirstUnlessUnityComesFirst() {
        play(() -> activity.startAction("Start"));
        // With AdMob first, the reward arrives without a preceding TurnOffUserInteraction.
        WebelinxAdManager.getInstance().firstReward = "admob";
        assertEquals(Arrays.asList("RewardFinished 1", "TurnOnUserInteraction"),
                play(() -> activity.startAction("Reward")));
        // while the next AdMob video loads, the Unity one is shown
        play(() -> {
            // Both calls run before the looper is idled, so the second finds the AdMob video still
            // reloading; index 0 is the first UnityAds line since play cleared the log.
            activity.startAction("Reward");
            activity.startAction("Reward");
        });
        assertEquals("show rewardedVideo", ShadowLog.getLogsForTag("UnityAds").get(0).msg);
    }

    @Test
    public void exitQuitsAtOnceWithoutAReadyVideoOrElseAfterIt() {
        // Neither call is followed by an idle, so no video has loaded: Exit finishes at once and
        // leaves exitApp false.
        activity.startAction("Start");
        activity.startAction("Exit");
        assertFalse(activity.exitApp);
        assertTrue(activity.isFinishing());

        shadowOf(activity).resetIsFinishing();
        // Idling lets the exit video load; Exit then turns interaction off, sets exitApp and
        // finishes, with no TurnOnUserInteraction after it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("TurnOffUserInteraction"), play(() -> activity.startAction("Exit")));
        assertTrue(activity.exitApp);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void getNativeIdSendsTheNativeAdId() {
        assertEquals(Collections.singletonList("NativeAdsResults " + activity.getString(R.string.Native)),
                play(() -> activity.getNativeId()));
    }

    @Test
    public void theBannerIsShownAtTheBottomOnceTheAdsExistAndHidden() {
        // Before enableAds there is no banner view, so showBanner does nothing.
        activity.showBanner("banner");
        assertNull(activity.banner);
        play(() -> activity.enableAds("enable"));
        activity.showBanner("banner");
        AdView banner = activity.banner;
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 is the player's SurfaceView, so the banner sits after it, bottom-aligned in the
        // content FrameLayout.
        assertSame(banner, content.getChildAt(1));
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        activity.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        // A second show reuses the same AdView and only makes it visible again.
        activity.showBanner("banner");
        assertSame(banner, activity.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The click reaches the banner's listener, which logs "Opened" under BANNER_AM.
        banner.performClick();
        assertEquals("Opened", ShadowLog.getLogsForTag("BANNER_AM").get(0).msg);
    }

    @Test
    public void theBackToAppAdTellsTheGameAsTheStartAdDoes() {
        play(() -> activity.enableAds("enable"));
        WebelinxAdManager manager = WebelinxAdManager.getInstance();
        // Nothing is loaded yet, so showBackToAppAd answers false.
        assertFalse(manager.showBackToAppAd());
        play(manager::loadBackToAppAd);
        // asked again, the loaded ad is kept and not loaded anew
        play(manager::loadBackToAppAd);
        // play cleared the log first, so an empty tag shows the second load call logged nothing.
        assertTrue(ShadowLog.getLogsForTag("INTERSTITIAL_BACK_AM").isEmpty());
        // A loaded back-to-app ad sends the same three messages as a ready start ad.
        assertEquals(Arrays.asList("TurnOffUserInteraction", "OnStartAdCallback", "TurnOnUserInteraction"),
                play(() -> assertTrue(manager.showBackToAppAd())));
    }

    @Test
    public void aPlacementThatFailedToLoadIsLoadedOnItsTurnAfterAnotherOneLoaded() {
        // With the network down, enableAds cannot load any placement.
        NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        play(() -> {
            activity.enableAds("enable");
            // Two placement ids replace the loaded ones, each with fire rate "1"; isAdReady and
            // showAd address them by array index given as a string.
            WebelinxAdManager.getInstance().placementsAM = new String[]{"first", "second"};
            WebelinxAdManager.getInstance().fireRates = new String[]{"1", "1"};
        });
        WebelinxAdManager manager = WebelinxAdManager.getInstance();
        assertFalse(manager.isAdReady("0") || manager.isAdReady("1"));
        shadowOf(network).setConnectionStatus(NetworkInfo.State.CONNECTED);
        // With the network back, calling showAd for an index leaves that placement ready.
        play(() -> manager.showAd("0"));
        assertTrue(manager.isAdReady("0"));
        play(() -> manager.showAd("1"));
        assertTrue(manager.isAdReady("1"));
    }
}
