/*
 * Checks what the activity hands Flurry and how it treats incoming intents. RecordingFlurryAgent
 * replaces FlurryAgent's static session and event methods (instrumentedPackages lets Robolectric
 * shadow that library) and appends each call to one static list, cleared before each test, so a
 * test compares the whole sequence in order. The push tests read the service the activity starts
 * from the application's shadow.
 */
package com.Zenroro.Story.Games.Blog.Of.Secrets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;
import com.google.firebase.messaging.MessageForwardingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlurryPushTest.RecordingFlurryAgent.class, instrumentedPackages = "com.flurry.android")
public class FlurryPushTest {

    /** Records what the app hands Flurry. */
    @Implements(FlurryAgent.class)
    public static class RecordingFlurryAgent {
        /**
         * Static, so it outlives a test; startTheGame clears it before Play.start() records the
         * launch's session start.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static void onStartSession(Context context) {
            calls.add("session start");
        }

        @Implementation
        protected static void onEndSession(Context context) {
            calls.add("session end");
        }

        @Implementation
        protected static FlurryEventRecordStatus logEvent(String event) {
            calls.add(event);
            return FlurryEventRecordStatus.kFlurryEventRecorded;
        }

        @Implementation
        protected static FlurryEventRecordStatus logEvent(String event, Map<String, String> parameters) {
            // TreeMap sorts by key, so the text is the same whatever map order the activity used,
            // e.g. "{chapter=3, choice=secret}".
            calls.add(event + " " + new TreeMap<>(parameters));
            return FlurryEventRecordStatus.kFlurryEventRecorded;
        }
    }

    private ActivityController<UnityPlayerActivity> controller;

    @Before
    public void startTheGame() throws Exception {
        RecordingFlurryAgent.calls.clear();
        controller = Play.start();
    }

    @Test
    public void flurrySessionsFollowStartAndStopAndEventsKeepTheirParameters() {
        // The text splits on "|": the first part is the event and the rest alternate key and
        // value; a text with no "|", like the next one, logs a bare event.
        controller.get().flurryAnalytics("chapter_done|chapter|3|choice|secret");
        controller.get().flurryAnalytics("app_opened");
        // Stopping the activity ends the session after the events.
        controller.pause().stop();
        assertEquals(Arrays.asList("session start", "chapter_done {chapter=3, choice=secret}", "app_opened",
                "session end"), RecordingFlurryAgent.calls);
    }

    @Test
    public void aPushMessageIsForwardedToTheMessagingService() {
        // An intent carrying "google.message_id" is passed to the messaging service as a RECEIVE
        // intent with its extras, and still becomes the activity's intent.
        Intent push = new Intent().putExtra("google.message_id", "m-42").putExtra("body", "New chapter");
        controller.newIntent(push);
        Intent forwarded = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MessageForwardingService.class.getName(), forwarded.getComponent().getClassName());
        assertEquals("com.google.android.c2dm.intent.RECEIVE", forwarded.getAction());
        assertEquals("m-42", forwarded.getStringExtra("google.message_id"));
        assertEquals("New chapter", forwarded.getStringExtra("body"));
        assertEquals("m-42", controller.get().getIntent().getStringExtra("google.message_id"));
    }

    @Test
    public void anIntentWithoutAMessageIdOnlyBecomesTheActivitysIntent() {
        // Without the "google." prefix the key is not recognised, so no service starts.
        Intent plain = new Intent().putExtra("message_id", "m-43");
        controller.newIntent(plain);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals("m-43", controller.get().getIntent().getStringExtra("message_id"));
    }
}
