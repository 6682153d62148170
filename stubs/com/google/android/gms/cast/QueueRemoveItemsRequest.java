/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the queue remove items (RemoteMediaPlayer.B) media request.
 * It goes to the media channel as JSON; with no receiver session it fails (see MediaRequest). */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.NoMediaSessionException;
import com.google.android.gms.cast.internal.CastClientImpl;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class QueueRemoveItemsRequest extends MediaRequest {
    private final RemoteMediaPlayer mediaChannel;
    private final int[] itemIds;
    private final JSONObject customData;

    QueueRemoveItemsRequest(RemoteMediaPlayer mediaChannel, GoogleApiClient client, int[] itemIds, JSONObject customData) {
        super(mediaChannel, client);
        this.mediaChannel = mediaChannel;
        this.itemIds = itemIds;
        this.customData = customData;
    }

    @Override
    protected final void D(CastClientImpl client) throws NoMediaSessionException {
        RemoteMediaPlayer.X(mediaChannel).sendRequest(E(), request("QUEUE_REMOVE", "itemIds", itemIds, "customData", customData));
    }
}
