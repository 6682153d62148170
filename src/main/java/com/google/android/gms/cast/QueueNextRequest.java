package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.CastClientImpl;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class QueueNextRequest extends MediaRequest {
    final JSONObject w;
    final RemoteMediaPlayer x;

    QueueNextRequest(RemoteMediaPlayer owner, GoogleApiClient client, JSONObject json) {
        super(owner, client);
        this.x = owner;
        this.w = json;
    }

    @Override
    protected final void D(CastClientImpl client) throws com.google.android.gms.cast.internal.NoMediaSessionException {
        // This matches QueuePreviousRequest except for 1 in the fifth argument where QueuePreviousRequest
        // passes -1. Only the JSON comes from the caller.
        RemoteMediaPlayer.X(x).i(E(), 0, -1L, null, 1, null, null, w);
    }
}
