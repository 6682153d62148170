/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the message sender of a media channel RemoteMediaPlayer. */
package com.google.android.gms.cast;

public final class b3_2 {
    private final RemoteMediaPlayer mediaChannel;

    public b3_2(RemoteMediaPlayer mediaChannel) {
        this.mediaChannel = mediaChannel;
    }
}
