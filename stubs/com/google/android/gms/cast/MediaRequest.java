/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the base of the media requests of RemoteMediaPlayer. A
 * request that cannot be sent (NoMediaSessionException) ends with a failed result of status RemoteMediaPlayer.m (2100). */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.CastApiMethodImpl;
import com.google.android.gms.cast.internal.NoMediaSessionException;
import com.google.android.gms.cast.internal.CastClientImpl;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

abstract class MediaRequest extends CastApiMethodImpl<RemoteMediaPlayer.MediaChannelResult> {
    private final RemoteMediaPlayer mediaChannel;

    MediaRequest(RemoteMediaPlayer mediaChannel, GoogleApiClient client) {
        super(client);
        this.mediaChannel = mediaChannel;
    }

    @Override
    protected abstract void D(CastClientImpl client) throws NoMediaSessionException;

    /** The tracker the channel reports this request's outcome to. */
    final Object E() {
        return this;
    }

    /** A request JSON of the type and key/value pairs. */
    static JSONObject request(String type, Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                json.put((String) keyValues[i], JSONObject.wrap(keyValues[i + 1]));
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public void w(Api.AnyClient client) {
        synchronized (RemoteMediaPlayer.Y(mediaChannel)) {
            try {
                D((CastClientImpl) client);
            } catch (NoMediaSessionException e) {
                setFailedResult(new Status(RemoteMediaPlayer.m));
            }
        }
    }

    @Override
    protected RemoteMediaPlayer.MediaChannelResult createFailedResult(final Status status) {
        return new RemoteMediaPlayer.MediaChannelResult() {
            @Override
            public JSONObject getCustomData() {
                return null;
            }

            @Override
            public Status getStatus() {
                return status;
            }
        };
    }
}
