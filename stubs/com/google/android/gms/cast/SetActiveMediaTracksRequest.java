/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the active tracks (RemoteMediaPlayer.J) media request.
 * It goes to the media channel as JSON; with no receiver session it fails (see MediaRequest). */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.NoMediaSessionException;
import com.google.android.gms.cast.internal.CastClientImpl;
import com.google.android.gms.common.api.GoogleApiClient;

final class SetActiveMediaTracksRequest extends MediaRequest {
    private final RemoteMediaPlayer mediaChannel;
    private final long[] trackIds;

    SetActiveMediaTracksRequest(RemoteMediaPlayer mediaChannel, GoogleApiClient client, long[] trackIds) {
        super(mediaChannel, client);
        this.mediaChannel = mediaChannel;
        this.trackIds = trackIds;
    }

    @Override
    protected final void D(CastClientImpl client) throws NoMediaSessionException {
        RemoteMediaPlayer.X(mediaChannel).sendRequest(E(), request("EDIT_TRACKS_INFO", "trackIds", trackIds));
    }
}
