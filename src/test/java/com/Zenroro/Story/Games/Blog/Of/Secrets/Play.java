/*
 * Shared start-up for the tests and a runnable driver for manual play. start() resets static SDK
 * state that would otherwise survive between tests in one Robolectric sandbox, installs the
 * package signature, and builds the activity through its full lifecycle; told() picks the game's
 * messages out of the log. The play test reads a ";"-separated script from the "play" property,
 * runs each step, idles the main looper, answers any activity started for result, and prints what
 * followed. Actions reach the activity by reflection, matched on name and argument count only.
 */
package com.Zenroro.Story.Games.Blog.Of.Secrets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: Android launches UnityPlayerActivity, and the Unity engine's part is played by calling the activity's
 * methods by name, as the game's C# scripts do: mvn -q test -Dtest=Play -Dplay="enableAds enable; startAd start"
 * Besides a call, "wait N" lets N seconds pass and "push ID" taps a push notification carrying message id ID.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    /** A new process with the package installed, signed by a made-up certificate, and its launcher created. */
    static ActivityController<UnityPlayerActivity> start() throws Exception {
        // Clearing the singleton makes the activity build a new ad manager instead of reusing one
        // from an earlier test.
        WebelinxAdManager.instance = null;
        // These private UnityAds fields are reset by reflection, listener to null and the two
        // flags to false; a renamed field makes getDeclaredField throw.
        for (String name : new String[]{"listener", "initialized", "ready"}) {
            Field field = UnityAds.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("listener") ? null : false);
        }
        // Alarms then fire when the looper's clock passes their time, which the notification tests
        // and "wait" rely on.
        ShadowAlarmManager.setAutoSchedule(true);
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // The mutable package info is what getPackageInfo returns, so the signature check at
        // launch sees this signature.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(packageName)
                .signatures = new Signature[]{new Signature("5ec7e75ec7e7")};
        // setup() runs create, start, postCreate, resume and visible in order.
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    /** What the game was told through UnityPlayer.UnitySendMessage, in order. */
    static List<String> told() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            // Keeps only lines sent to the target named in the prefix and strips that prefix; trim
            // removes the space an empty argument leaves, so such a message compares as its bare
            // method name.
            if (item.msg.startsWith("UnitySendMessage WebelinxCMS ")) {
                messages.add(item.msg.substring("UnitySendMessage WebelinxCMS ".length()).trim());
            }
        }
        return messages;
    }

    @Test
    public void play() throws Exception {
        // Every log line is also printed as it is written.
        ShadowLog.stream = System.out;
        ActivityController<UnityPlayerActivity> controller = start();
        UnityPlayerActivity activity = controller.get();
        ShadowActivity shadowActivity = shadowOf(activity);
        ShadowApplication shadowApplication = shadowOf(RuntimeEnvironment.getApplication());
        // ShadowProcess only records the kill, so the script still runs after a failed signature
        // check.
        System.out.println("process killed: " + ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Starting the count at 0 makes the first report print any toast shown during launch.
        int toasts = report(activity, shadowApplication, 0);
        // Splitting an empty property gives one empty step, which the isEmpty check skips, as it
        // does the step after a trailing ";".
        for (String call : System.getProperty("play", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + call.trim());
            if (words[0].equals("wait")) {
                // "wait" needs a whole number of seconds; a missing or non-numeric value throws
                // and ends the run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(words[1])));
            } else if (words[0].equals("push")) {
                // Delivered through onNewIntent, like a tapped notification.
                controller.newIntent(new Intent().putExtra("google.message_id", words[1]));
            } else {
                invoke(activity, words);
            }
            // Runs callbacks the step posted before its results are looked at.
            shadowOf(Looper.getMainLooper()).idle();
            // Only the next pending activity for result is answered per step.
            ShadowActivity.IntentForResult forResult = shadowActivity.getNextStartedActivityForResult();
            if (forResult != null) {
                // a person completes what the app opens, and allows the permissions it asks for
                String[] permissions = forResult.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                Intent answer = null;
                if (permissions != null) {
                    shadowApplication.grantPermissions(permissions);
                    // new int[n] holds zeros, the value of PERMISSION_GRANTED, so every requested
                    // permission reads as allowed.
                    answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[permissions.length]);
                }
                shadowActivity.receiveResult(forResult.intent, Activity.RESULT_OK, answer);
                shadowOf(Looper.getMainLooper()).idle();
            }
            toasts = report(activity, shadowApplication, toasts);
        }
    }

    /** Calls the activity's method of that name and argument count, as Unity's AndroidJavaObject.Call does. */
    private static void invoke(UnityPlayerActivity activity, String[] words) throws Exception {
        // The first declared method with that name and parameter count is called; which of two
        // same-count overloads wins depends on getDeclaredMethods' order, which Java leaves
        // unspecified.
        for (Method method : UnityPlayerActivity.class.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(words[0]) && types.length == words.length - 1) {
                Object[] arguments = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // Only int and String parameters work: int is parsed, anything else gets the
                    // raw word, and a word cannot contain spaces.
                    arguments[i] = types[i] == int.class ? (Object) Integer.parseInt(words[i + 1]) : words[i + 1];
                }
                // Lets non-public methods be called too.
                method.setAccessible(true);
                method.invoke(activity, arguments);
                return;
            }
        }
        System.out.println("no method " + words[0] + " with " + (words.length - 1) + " arguments");
    }

    /**
     * Prints what the last step caused and returns the toast count to pass into the next call;
     * when several toasts were shown, only the latest text is printed.
     */
    private static int report(Activity activity, ShadowApplication shadowApplication, int toasts) {
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Draining both queues means each started activity and service is printed once.
        for (Intent intent; (intent = shadowApplication.getNextStartedActivity()) != null; ) {
            System.out.println("activity started: " + describe(intent));
        }
        for (Intent intent; (intent = shadowApplication.getNextStartedService()) != null; ) {
            System.out.println("service started: " + intent.getComponent().getClassName() + " " + describe(intent));
        }
        NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
        for (StatusBarNotification posted : notificationManager.getActiveNotifications()) {
            System.out.println("notification " + posted.getId() + ": "
                    + posted.getNotification().extras.getCharSequence("android.title") + " / "
                    + posted.getNotification().extras.getCharSequence("android.text"));
        }
        System.out.println("finishing: " + activity.isFinishing());
        shadowOf(activity).resetIsFinishing(); // the game plays on, so the next call shows its own finish()
        return ShadowToast.shownToastCount();
    }

    /**
     * Recurses into EXTRA_INTENT so a chooser shows the intent it wraps.
     */
    private static String describe(Intent intent) {
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return intent.getAction() + " " + intent.getData() + " " + intent.getExtras()
                + (inner == null ? "" : " [" + describe(inner) + "]");
    }
}
