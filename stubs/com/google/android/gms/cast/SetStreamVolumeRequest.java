/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the stream volume (RemoteMediaPlayer.R) media request.
 * It goes to the media channel as JSON; with no receiver session it fails (see MediaRequest). */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.NoMediaSessionException;
import com.google.android.gms.cast.internal.CastClientImpl;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class SetStreamVolumeRequest extends MediaRequest {
    private final RemoteMediaPlayer mediaChannel;
    private final double volume;
    private final JSONObject customData;

    SetStreamVolumeRequest(RemoteMediaPlayer mediaChannel, GoogleApiClient client, double volume, JSONObject customData) {
        super(mediaChannel, client);
        this.mediaChannel = mediaChannel;
        this.volume = volume;
        this.customData = customData;
    }

    @Override
    protected final void D(CastClientImpl client) throws NoMediaSessionException {
        RemoteMediaPlayer.X(mediaChannel).sendRequest(E(), request("SET_VOLUME", "volume", volume, "customData", customData));
    }
}
