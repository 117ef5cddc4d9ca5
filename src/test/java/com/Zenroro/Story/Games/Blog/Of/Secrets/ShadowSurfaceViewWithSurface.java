/*
 * Shadows SurfaceView so its holder hands out a Surface, letting the activity pass one to the
 * player under Robolectric.
 */
package com.Zenroro.Story.Games.Blog.Of.Secrets;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/** Android's SurfaceView holder always has its Surface (not valid until the window makes it); Robolectric's has null. */
@Implements(SurfaceView.class)
public class ShadowSurfaceViewWithSurface extends ShadowSurfaceView {
    /**
     * Made once per shadow, so every getHolder() call returns the same holder and Surface.
     */
    private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
        private final Surface surface = new Surface();

        @Override
        public Surface getSurface() {
            return surface;
        }
    };

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /**
     * Tests emit surface events on this same holder, so they reach the activity's callbacks.
     */
    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }
}
