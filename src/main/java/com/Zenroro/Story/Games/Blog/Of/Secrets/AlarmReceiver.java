/*
 * Turns an incoming broadcast into a status-bar notification, or removes one. onReceive reads a
 * message and a numeric id from the intent extras, then checks a per-id flag in the
 * "notifikacijaCancel" preferences. If the flag is not set, it builds a notification that opens
 * UnityPlayerActivity and posts it under that id. If the flag is set, it cancels any notification
 * with that id. Any exception or error in this path is caught and shown as a toast.
 */
package com.Zenroro.Story.Games.Blog.Of.Secrets;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver
{
    /**
     * Reassigned at the start of every onReceive before it is used, so no state carries over
     * between broadcasts.
     */
    NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.v("Unity", "  stigla notifikacija");
            // getExtras returns null when the intent has no extras; the next line would then
            // throw, and the outer catch handles it.
            Bundle bundle = intent.getExtras();
            String message = bundle.getString("alarm_message");
            // A missing id reads as 0, so such alarms all share notification id 0.
            int idNotification = bundle.getInt("idNotification");
            Log.v("Unity", "  stigla notifikacija" + message);


            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence from = context.getResources().getString(R.string.app_name);

            SharedPreferences settings = context.getSharedPreferences("notifikacijaCancel", Context.MODE_PRIVATE);
            // The key is the id as a decimal string, so id 7 is looked up as "7"; an absent key
            // counts as not cancelled.
            boolean cancelled = settings.getBoolean(Integer.toString(idNotification), false);
            // A stored true flag for this id means the notification was cancelled
            if (!cancelled)
            {
                Intent notificationIntent = new Intent(context, UnityPlayerActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Request code 0 and no flags are passed for every notification this receiver
                // builds.
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

                //Default

                Bitmap icon = null;
                try {
                    // A failed decode, including running out of memory, leaves icon null and the
                    // notification is still built.
                    icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_notification);
                } catch (Exception | OutOfMemoryError e) {
                }


                //Big picture

                Bitmap bitmap = null;
                try {
                    // A null bitmap here selects the plain layout below instead of the big-picture
                    // style.
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_big);
                } catch (Exception | OutOfMemoryError e) {
                }

                // Channels exist only from API 26; this id must match the builder's channel id, or
                // the notification is not shown on those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Za 26
                    String id = "love_story_games";
                    NotificationChannel mChannel = new NotificationChannel(id, "Amnesia", NotificationManager.IMPORTANCE_HIGH);
                    mChannel.setDescription("Information about updates");
                    nm.createNotificationChannel(mChannel);
                }

                Notification notif = null;
                // The big-picture style is used only above API 23 and only when the large image
                // decoded; for example, API 23 always gets the plain notification.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    //Default
                    if (bitmap == null) {
                        notif = new NotificationCompat.Builder(context, "love_story_games")
                                .setContentIntent(contentIntent)
                                .setContentTitle(from)
                                .setContentText(message)
                                .setSmallIcon(R.mipmap.ic_notification)
                                .setChannelId("love_story_games")
                                .setAutoCancel(true)
                                .build();
                    } else {
                        notif = new NotificationCompat.Builder(context, "love_story_games")
                                .setContentIntent(contentIntent)
                                .setContentTitle(from)
                                .setContentText(message)
                                .setSmallIcon(R.mipmap.ic_notification)
                                .setChannelId("love_story_games")
                                .setAutoCancel(true)
                                .setLargeIcon(icon)
                                .setStyle(
                                        new NotificationCompat.BigPictureStyle()
                                                .bigPicture(bitmap)).build();
                    }
                } else {
                    notif = new NotificationCompat.Builder(context, "love_story_games")
                            .setContentIntent(contentIntent)
                            .setContentTitle(from)
                            .setContentText(message)
                            .setSmallIcon(R.mipmap.ic_notification)
                            .setChannelId("love_story_games")
                            .setAutoCancel(true)
                            .build();
                }
                // Posting with an id that is already showing replaces that notification.
                nm.notify(idNotification, notif);
            } else {
                nm.cancel(idNotification);
            }
            Log.v("Unity", "ZAvrseno  stigla notifikacija" + message);


        } catch (Exception | Error e) {
            // Catching Error as well keeps any failure from escaping onReceive.
            Toast.makeText(context, "There was an error somewhere, but we still received an alarm", Toast.LENGTH_SHORT).show();
            e.printStackTrace();

        }
    }
}
