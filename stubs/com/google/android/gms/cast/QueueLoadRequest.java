/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the queue load (RemoteMediaPlayer.v) media request.
 * It goes to the media channel as JSON; with no receiver session it fails (see MediaRequest). */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.NoMediaSessionException;
import com.google.android.gms.cast.internal.CastClientImpl;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class QueueLoadRequest extends MediaRequest {
    private final RemoteMediaPlayer mediaChannel;
    private final MediaQueueItem[] items;
    private final int startIndex;
    private final int repeatMode;
    private final long position;
    private final JSONObject customData;

    QueueLoadRequest(RemoteMediaPlayer mediaChannel, GoogleApiClient client, MediaQueueItem[] items, int startIndex, int repeatMode, long position, JSONObject customData) {
        super(mediaChannel, client);
        this.mediaChannel = mediaChannel;
        this.items = items;
        this.startIndex = startIndex;
        this.repeatMode = repeatMode;
        this.position = position;
        this.customData = customData;
    }

    @Override
    protected final void D(CastClientImpl client) throws NoMediaSessionException {
        RemoteMediaPlayer.X(mediaChannel).sendRequest(E(), request("QUEUE_LOAD", "items", items, "startIndex", startIndex, "repeatMode", repeatMode, "position", position, "customData", customData));
    }
}
