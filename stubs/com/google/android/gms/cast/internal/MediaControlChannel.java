/* Stand-in for a Play-services Cast internal class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the media control channel. With no receiver
 * session every request throws NoMediaSessionException; the status getters answer "nothing playing". */
package com.google.android.gms.cast.internal;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.b3_2;

import org.json.JSONObject;

public class MediaControlChannel {
    /** The media namespace. */
    public static final String C = "urn:x-cast:com.google.cast.media";

    private final String tag;
    private MediaControlChannelListener listener;
    private b3_2 messageSender;
    private String lastMessage;

    public MediaControlChannel(String tag) {
        this.tag = tag;
    }

    public String b() {
        return C;
    }

    public void e(b3_2 sender) {
        this.messageSender = sender;
    }

    public void y(MediaControlChannelListener listener) {
        this.listener = listener;
    }

    /** A message received on the media namespace. */
    public void w(String message) {
        lastMessage = message;
    }

    /** Approximate stream position in ms; 0 with nothing playing. */
    public long N() {
        return 0L;
    }

    /** Stream duration in ms; 0 with nothing playing. */
    public long P() {
        return 0L;
    }

    public MediaInfo s() {
        return null;
    }

    public MediaStatus t() {
        return null;
    }

    /** Queue reorder request. */
    public void a0(Object requestTracker, int[] itemIds, int insertBefore, JSONObject customData) {
        throw noSession();
    }

    /** Queue update request (jump, repeat mode, next/previous). */
    public void i(Object requestTracker, int currentItemId, long currentTime, MediaQueueItem[] items,
                  int jump, Boolean shuffle, Integer repeatMode, JSONObject customData) {
        throw noSession();
    }

    /** Any other media request, as its JSON. */
    public void sendRequest(Object requestTracker, JSONObject request) {
        throw noSession();
    }

    private NoMediaSessionException noSession() {
        return new NoMediaSessionException("No current media session");
    }
}
