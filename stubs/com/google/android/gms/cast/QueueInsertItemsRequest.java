/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the queue insert items (RemoteMediaPlayer.s) media request.
 * It goes to the media channel as JSON; with no receiver session it fails (see MediaRequest). */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.NoMediaSessionException;
import com.google.android.gms.cast.internal.CastClientImpl;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class QueueInsertItemsRequest extends MediaRequest {
    private final RemoteMediaPlayer mediaChannel;
    private final MediaQueueItem[] items;
    private final int insertBefore;
    private final JSONObject customData;

    QueueInsertItemsRequest(RemoteMediaPlayer mediaChannel, GoogleApiClient client, MediaQueueItem[] items, int insertBefore, JSONObject customData) {
        super(mediaChannel, client);
        this.mediaChannel = mediaChannel;
        this.items = items;
        this.insertBefore = insertBefore;
        this.customData = customData;
    }

    @Override
    protected final void D(CastClientImpl client) throws NoMediaSessionException {
        RemoteMediaPlayer.X(mediaChannel).sendRequest(E(), request("QUEUE_INSERT", "items", items, "insertBefore", insertBefore, "customData", customData));
    }
}
