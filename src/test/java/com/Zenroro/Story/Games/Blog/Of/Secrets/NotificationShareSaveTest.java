/*
 * Covers the activity's delayed notifications, alert toast, share chooser and gallery save.
 * Notifications go through alarms: Play.start() turns on alarm auto-scheduling, so advancing the
 * main looper's clock with wait() fires them and lets AlarmReceiver post. Share results come back
 * through onActivityResult and reach the game as SaveToAllShared messages, read with Play.told().
 * Saving asks for storage permission when it is not held and moves the file only once it is
 * granted.
 */
package com.Zenroro.Story.Games.Blog.Of.Secrets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationShareSaveTest {
    private UnityPlayerActivity activity;
    private NotificationManager notifications;

    @Before
    public void startTheGame() throws Exception {
        activity = Play.start().get();
        notifications = activity.getSystemService(NotificationManager.class);
    }

    /**
     * Advances the simulated clock by that many seconds, running every task and alarm that falls
     * due on the way.
     */
    private void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aNotificationIsPostedWhenItFallsDue() {
        // The arguments are text, delay in seconds and notification id: nothing is posted at 50 s,
        // and by 70 s id 7 is.
        activity.sendNotification("Your secret is waiting", 60, 7);
        wait(50);
        assertEquals(0, notifications.getActiveNotifications().length);
        wait(20);
        Notification posted = shadowOf(notifications).getNotification(7);
        // Posted on the "love_story_games" channel with the app name as title, the text, and a big
        // picture.
        assertEquals("love_story_games", posted.getChannelId());
        assertEquals(activity.getString(R.string.app_name), posted.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("Your secret is waiting", posted.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertNotNull(posted.extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void aCancelledNotificationIsCancelledInsteadOfPosted() {
        activity.sendNotification("Your secret is waiting", 60, 7);
        activity.sendNotification("Another secret", 60, 8);
        // Cancelling id 7 before it falls due stops its post, while id 8, due at the same time,
        // still posts.
        activity.cancelNotification(7);
        wait(70);
        assertNull(shadowOf(notifications).getNotification(7));
        assertNotNull(shadowOf(notifications).getNotification(8));
    }

    @Test
    public void anAlarmWithoutItsExtrasShowsTheErrorToast() {
        // An intent with no extras still reaches the receiver, which toasts and posts nothing.
        new AlarmReceiver().onReceive(activity, new Intent(activity, AlarmReceiver.class));
        assertEquals("There was an error somewhere, but we still received an alarm", ShadowToast.getTextOfLatestToast());
        assertEquals(0, notifications.getActiveNotifications().length);
    }

    @Test
    public void showAlertToastsTheText() {
        activity.ShowAlert("Chapter unlocked");
        assertEquals("Chapter unlocked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareToAllOffersTheImageAndTextAndTellsTheGameTheResult() {
        activity.ShareToAll("/sdcard/story.png", "Read my story");
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(Uri.fromFile(new File("/sdcard/story.png")), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Read my story", share.getStringExtra(Intent.EXTRA_TEXT));

        ShadowLog.clear();
        // Each result code maps to one message: RESULT_OK to SHARE_OK, RESULT_CANCELED to
        // SHARE_CANCEL, and any other code, here 5, to SHARE_ERROR.
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED, 5}) {
            shadowOf(activity).receiveResult(chooser.intent, result, null);
        }
        assertEquals(Arrays.asList("SaveToAllShared SHARE_OK", "SaveToAllShared SHARE_CANCEL",
                "SaveToAllShared SHARE_ERROR"), Play.told());
    }

    @Test
    public void saveToSdAsksForStorageAndThenMovesTheImageIntoTheGallery() throws Exception {
        // Three bytes, so the saved length shows the whole content arrived.
        File image = File.createTempFile("page", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        // Without the permission, the save only asks for it and leaves the file where it is.
        activity.SaveToSD(image.getPath(), "BlogOfSecrets");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        assertTrue(image.exists());

        // The permission is granted and the result delivered as the system would after the user
        // allows it; the save then runs from the callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The file keeps its name inside the given folder under DCIM.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "BlogOfSecrets/" + image.getName());
        assertFalse(image.exists());
        assertEquals(3, saved.length());
        // The moved file is registered with MediaStore by path and PNG MIME type.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertEquals(saved.getPath(), inserts.get(0).getContentValues().getAsString(MediaStore.Images.Media.DATA));
        assertEquals("image/png", inserts.get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals("Image saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveToSdWithTheStorageHeldGoesOnAtOnceAndAMissingImageLeavesNothing() {
        // Holding the permission, the save runs without asking; a missing source leaves no file in
        // the gallery folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.SaveToSD("/no/such/page.png", "BlogOfSecrets");
        assertNull(shadowOf(activity).getLastRequestedPermission());
        File gallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "BlogOfSecrets");
        assertFalse(new File(gallery, "page.png").exists());
    }
}
