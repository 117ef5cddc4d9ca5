/*
 * Launches the activity and checks what it hands the Unity player, read back from the
 * "UnityPlayer" log tag, along with the secure window flag, the player's surface as first content
 * view, the licence outcomes and the signature check. playerCalls reduces each log line to its
 * call name so sequences can be compared whole.
 */
package com.Zenroro.Story.Games.Blog.Of.Secrets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Keeps the first word of each player log line, skipping UnitySendMessage lines, plus any
     * trailing " null", so "a b null" becomes "a null" while "a b c" becomes "a"; this tells a
     * call given null from one given a value.
     */
    private static List<String> playerCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            if (!item.msg.startsWith("UnitySendMessage")) {
                calls.add(item.msg.split(" ")[0] + (item.msg.endsWith(" null") ? " null" : ""));
            }
        }
        return calls;
    }

    @Test
    public void launchShowsThePlayerOnASecureSurfaceAndHandsItEveryEvent() throws Exception {
        ActivityController<UnityPlayerActivity> controller = Play.start();
        UnityPlayerActivity activity = controller.get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof SurfaceView);
        // setup() yields this order, with a second resume after displayChanged.
        assertEquals(Arrays.asList("created", "start", "resume", "pause", "displayChanged", "resume"), playerCalls());

        ShadowLog.clear();
        // The surface change and destruction give the first four entries below; destruction gives
        // the one with a null argument.
        shadowOf(activity.view).getFakeSurfaceHolder().emitSurfaceChanged(0, 640, 480);
        activity.surfaceDestroyed(activity.view.getHolder());
        long now = SystemClock.uptimeMillis();
        // Two back-key events, a text key event, a touch and a mouse scroll: each is injected
        // once, giving five injectEvent entries.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(now, "text", 0, 0));
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        MotionEvent scroll = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 1, 1, 0);
        scroll.setSource(InputDevice.SOURCE_MOUSE);
        activity.dispatchGenericMotionEvent(scroll);
        activity.onWindowFocusChanged(true);
        activity.onConfigurationChanged(new Configuration());
        // These three calls produce two lowMemory entries between them.
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        // Pause, stop and destroy map to pause, stop and quit.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("displayChanged", "resume", "pause", "displayChanged null",
                "injectEvent", "injectEvent", "injectEvent", "injectEvent", "injectEvent",
                "windowFocusChanged", "configurationChanged", "lowMemory", "lowMemory",
                "pause", "stop", "quit"), playerCalls());
    }

    @Test
    public void licenceRefusalOpensTheStorePageAndFinishes() throws Exception {
        UnityPlayerActivity activity = Play.start().get();
        // The licence check run at launch refuses here, opening the store page for this package
        // and finishing the activity.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + activity.getPackageName()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void licenceRetryLeavesTheGameOpen() throws Exception {
        UnityPlayerActivity activity = Play.start().get();
        // Clear the launch's own refusal so the assertions see only the retry.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(activity).resetIsFinishing();
        // The callback is private, so reflection fetches it; RETRY neither opens the store nor
        // finishes.
        Field callback = UnityPlayerActivity.class.getDeclaredField("mLicenseCheckerCallback");
        callback.setAccessible(true);
        ((LicenseCheckerCallback) callback.get(activity)).dontAllow(Policy.RETRY);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSignatureOtherThanTheAppsEndsTheProcess() throws Exception {
        // With the signature Play.start installs, startup kills its own process; ShadowProcess
        // records the kill instead of ending the test JVM, so it can be asserted.
        Play.start();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
