/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the queue move item (RemoteMediaPlayer.x) media request.
 * It goes to the media channel as JSON; with no receiver session it fails (see MediaRequest). */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.NoMediaSessionException;
import com.google.android.gms.cast.internal.CastClientImpl;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class QueueMoveItemToNewIndexRequest extends MediaRequest {
    private final RemoteMediaPlayer mediaChannel;
    private final int itemId;
    private final int newIndex;
    private final JSONObject customData;

    QueueMoveItemToNewIndexRequest(RemoteMediaPlayer mediaChannel, GoogleApiClient client, int itemId, int newIndex, JSONObject customData) {
        super(mediaChannel, client);
        this.mediaChannel = mediaChannel;
        this.itemId = itemId;
        this.newIndex = newIndex;
        this.customData = customData;
    }

    @Override
    protected final void D(CastClientImpl client) throws NoMediaSessionException {
        RemoteMediaPlayer.X(mediaChannel).sendRequest(E(), request("QUEUE_REORDER", "itemId", itemId, "newIndex", newIndex, "customData", customData));
    }
}
