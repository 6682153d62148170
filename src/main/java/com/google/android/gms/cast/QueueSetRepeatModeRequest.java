package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.CastClientImpl;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class QueueSetRepeatModeRequest extends MediaRequest {
    final int w;
    final RemoteMediaPlayer y;
    final JSONObject x;

    QueueSetRepeatModeRequest(RemoteMediaPlayer mediaChannel, GoogleApiClient googleApiClient, int i, JSONObject jSONObject) {
        super(mediaChannel, googleApiClient);
        this.y = mediaChannel;
        this.w = i;
        this.x = jSONObject;
    }

    /**
     * castClient is not used. The request goes through the player's MediaControlChannel with fixed
     * values, and only w and x come from the caller.
     */
    @Override
    protected final void D(CastClientImpl castClient) throws com.google.android.gms.cast.internal.NoMediaSessionException {
        RemoteMediaPlayer.X(this.y).i(E(), 0, -1L, null, 0, null, this.w, this.x);
    }
}
