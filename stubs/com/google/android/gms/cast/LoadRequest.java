/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the load (RemoteMediaPlayer.k) media request.
 * It goes to the media channel as JSON; with no receiver session it fails (see MediaRequest). */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.NoMediaSessionException;
import com.google.android.gms.cast.internal.CastClientImpl;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class LoadRequest extends MediaRequest {
    private final RemoteMediaPlayer mediaChannel;
    private final MediaInfo mediaInfo;
    private final boolean autoplay;
    private final long position;
    private final long[] activeTrackIds;
    private final JSONObject customData;

    LoadRequest(RemoteMediaPlayer mediaChannel, GoogleApiClient client, MediaInfo mediaInfo, boolean autoplay, long position, long[] activeTrackIds, JSONObject customData) {
        super(mediaChannel, client);
        this.mediaChannel = mediaChannel;
        this.mediaInfo = mediaInfo;
        this.autoplay = autoplay;
        this.position = position;
        this.activeTrackIds = activeTrackIds;
        this.customData = customData;
    }

    @Override
    protected final void D(CastClientImpl client) throws NoMediaSessionException {
        RemoteMediaPlayer.X(mediaChannel).sendRequest(E(), request("LOAD", "mediaInfo", mediaInfo, "autoplay", autoplay, "position", position, "activeTrackIds", activeTrackIds, "customData", customData));
    }
}
