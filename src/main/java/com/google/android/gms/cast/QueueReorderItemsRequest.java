package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.CastClientImpl;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class QueueReorderItemsRequest extends MediaRequest {
    final RemoteMediaPlayer z;
    final JSONObject y;
    final int x;
    final int[] w;

    QueueReorderItemsRequest(RemoteMediaPlayer owner, GoogleApiClient client, int[] ids, int value, JSONObject json) {
        super(owner, client);
        this.z = owner;
        this.w = ids;
        this.x = value;
        this.y = json;
    }

    @Override
    protected final void D(CastClientImpl client) throws com.google.android.gms.cast.internal.NoMediaSessionException {
        // The ids, int and JSON captured at construction are passed on unchanged each time D runs.
        RemoteMediaPlayer.X(z).a0(E(), w, x, y);
    }
}
