/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry): the shared player state: mute, applied at once to
 * the player that is playing. Nothing is cached, so no preview cache exists. */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;
import java.lang.ref.WeakReference;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private boolean needMute;
    private WeakReference<MediaPlayer> current = new WeakReference<>(null);

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        applyMute(current.get());
    }

    /** Whether url is already in the preview cache (this stand-in keeps none). */
    public boolean cachePreview(Context context, File cacheDir, String url) {
        return false;
    }

    /** The player now playing, so mute changes reach it. */
    public void setPlayer(MediaPlayer player) {
        current = new WeakReference<>(player);
        applyMute(player);
    }

    private void applyMute(MediaPlayer player) {
        if (player == null) {
            return;
        }
        try {
            float v = needMute ? 0f : 1f;
            player.setVolume(v, v);
        } catch (IllegalStateException ignored) {
            // released
        }
    }
}
