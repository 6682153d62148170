/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the status request (RemoteMediaPlayer.F) media request.
 * It goes to the media channel as JSON; with no receiver session it fails (see MediaRequest). */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.NoMediaSessionException;
import com.google.android.gms.cast.internal.CastClientImpl;
import com.google.android.gms.common.api.GoogleApiClient;

final class StatusRequest extends MediaRequest {
    private final RemoteMediaPlayer mediaChannel;

    StatusRequest(RemoteMediaPlayer mediaChannel, GoogleApiClient client) {
        super(mediaChannel, client);
        this.mediaChannel = mediaChannel;
    }

    @Override
    protected final void D(CastClientImpl client) throws NoMediaSessionException {
        RemoteMediaPlayer.X(mediaChannel).sendRequest(E(), request("GET_STATUS"));
    }
}
