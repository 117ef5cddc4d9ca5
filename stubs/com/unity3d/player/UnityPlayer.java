// Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer). The engine is not part of this
// project: each call the activity makes is logged with Log.v and does nothing else, and UnitySendMessage logs what
// the game would be told.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.view.Surface;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        Log.v("UnityPlayer", "created");
    }

    public static void UnitySendMessage(String gameObject, String method, String argument) {
        Log.v("UnityPlayer", "UnitySendMessage " + gameObject + " " + method + " " + argument);
    }

    public boolean displayChanged(int display, Surface surface) {
        Log.v("UnityPlayer", "displayChanged " + display + " " + surface);
        return true;
    }

    public boolean injectEvent(InputEvent event) {
        Log.v("UnityPlayer", "injectEvent " + event);
        return true;
    }

    public void configurationChanged(Configuration configuration) {
        Log.v("UnityPlayer", "configurationChanged " + configuration);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.v("UnityPlayer", "windowFocusChanged " + hasFocus);
    }

    public void start() {
        Log.v("UnityPlayer", "start");
    }

    public void resume() {
        Log.v("UnityPlayer", "resume");
    }

    public void pause() {
        Log.v("UnityPlayer", "pause");
    }

    public void stop() {
        Log.v("UnityPlayer", "stop");
    }

    public void lowMemory() {
        Log.v("UnityPlayer", "lowMemory");
    }

    public void quit() {
        Log.v("UnityPlayer", "quit");
    }
}
