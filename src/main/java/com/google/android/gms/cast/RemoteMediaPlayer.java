/*
 * Client-side media controller that turns each playback or queue command into a request object
 * enqueued on a GoogleApiClient. It also exposes the current media state read from a
 * MediaControlChannel. Overloads with fewer arguments fill in defaults and fall through to one
 * full method per command. The getters b, c, d and f hold the lock object a while querying the
 * channel. Incoming Cast messages go to the channel, and the channel's callbacks reach the four
 * listener fields through RemoteMediaPlayerListenerForwarder and the static dispatch helpers.
 */
package com.google.android.gms.cast;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.internal.MediaControlChannel;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

/**
 * Media channel on top of one MediaControlChannel. Request methods queue a request object through
 * googleApiClient.m and return its pending result. The four listener fields are optional, and
 * setting one to null just stops those notifications.
 */
@Deprecated
@SuppressLint("MissingRemoteException")
public class RemoteMediaPlayer implements com.google.android.gms.cast.Cast.MessageReceivedCallback {
    public static final int o = 2102;
    public static final int m = 2100;
    public static final int n = 2101;
    public static final int p = 2103;
    /**
     * Set by N and run through c0. While it is null, that callback is dropped.
     */
    @Nullable
    private e_2 g;
    /**
     * Built with this instance and registered on b in the constructor. Request classes reach it
     * through W.
     */
    private final b3_2 c;
    /**
     * Lock held by b, c, d and f while they read from the channel. Y hands the same lock to
     * request classes in the package.
     */
    private final Object a;
    /**
     * Copied from MediaControlChannel.C when the class loads.
     */
    @NonNull
    public static final String h = MediaControlChannel.C;
    /**
     * Channel that stores the media state and receives every incoming message. It is created once
     * in the constructor with a null argument.
     */
    private final MediaControlChannel b;
    public static final int k = 2;
    public static final int i = 0;
    public static final int j = 1;
    public static final int l = 0;
    /**
     * Set by M and run through b0.
     */
    @Nullable
    private d_2 e;
    /**
     * Set by K and run through Z.
     */
    @Nullable
    private b_2 f;
    /**
     * Set by L and run through a0.
     */
    @Nullable
    private c_2 d;

    /**
     * No-argument callback fired through c0 when the forwarder receives l.
     */
    @Deprecated
    public interface e_2 {
        void d();
    }

    /**
     * No-argument callback fired through Z when the forwarder receives D.
     */
    @Deprecated
    public interface b_2 {
        void a();
    }

    /**
     * No-argument callback fired through b0 when the forwarder receives x.
     */
    @Deprecated
    public interface d_2 {
        void b();
    }

    /**
     * Result type of every request method here. getCustomData may return null.
     */
    @Deprecated
    public interface MediaChannelResult extends com.google.android.gms.common.api.Result {
        @Nullable
        JSONObject getCustomData();
    }

    /**
     * No-argument callback fired through a0 when the forwarder receives G.
     */
    @Deprecated
    public interface c_2 {
        void c();
    }

    /**
     * b must exist before the two registrations below, since both go to it.
     * RemoteMediaPlayerListenerForwarder routes b's status callbacks to this instance's listener
     * fields.
     */
    public RemoteMediaPlayer() {
        this.b = new MediaControlChannel(null);
        this.a = new Object();
        this.b.y(new RemoteMediaPlayerListenerForwarder(this));
        this.c = new b3_2(this);
        this.b.e(this.c);
    }

    /**
     * W, X and Y are static accessors that let request classes in this package reach the private
     * registered object, channel and lock.
     */
    static b3_2 W(RemoteMediaPlayer mediaChannel) {
        return mediaChannel.c;
    }

    // Returns the position in the current queue of the item with the given id, or -1.
    static int V(RemoteMediaPlayer mediaChannel, int i) {
        // Status is read through d(), so under lock a. A null status gives -1 without scanning.
        MediaStatus mediaStatus = mediaChannel.d();
        if (mediaStatus != null) {
            // Linear scan that skips null items. Example: for queue item ids 5, 8 and 9, i = 8
            // returns 1, and i = 7 returns -1.
            for (int i2 = 0; i2 < mediaStatus.j0(); i2++) {
                MediaQueueItem item = mediaStatus.d0(i2);
                if (item != null && item.C() == i) {
                    // If an id appears twice, the first position wins.
                    return i2;
                }
            }
        }
        return -1;
    }

    static MediaControlChannel X(RemoteMediaPlayer mediaChannel) {
        return mediaChannel.b;
    }

    static Object Y(RemoteMediaPlayer mediaChannel) {
        return mediaChannel.a;
    }

    /**
     * Each dispatch helper runs its listener only when one is set, so an unset listener makes the
     * call a no-op.
     */
    static void c0(RemoteMediaPlayer mediaChannel) {
        if (mediaChannel.g != null) {
            mediaChannel.g.d();
        }
    }

    static void b0(RemoteMediaPlayer mediaChannel) {
        if (mediaChannel.e != null) {
            mediaChannel.e.b();
        }
    }

    static void Z(RemoteMediaPlayer mediaChannel) {
        if (mediaChannel.f != null) {
            mediaChannel.f.a();
        }
    }

    static void a0(RemoteMediaPlayer mediaChannel) {
        if (mediaChannel.d != null) {
            mediaChannel.d.c();
        }
    }

    /**
     * Enqueues a p2_2 request carrying the int and the optional custom data, and returns its
     * pending result.
     */
    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> A(@NonNull GoogleApiClient googleApiClient, int i, @Nullable JSONObject jSONObject) {
        return googleApiClient.enqueue(new p2_2(this, googleApiClient, i, jSONObject));
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> B(@NonNull GoogleApiClient googleApiClient, @NonNull int[] iArr, @Nullable JSONObject jSONObject) throws IllegalArgumentException {
        return googleApiClient.enqueue(new QueueRemoveItemsRequest(this, googleApiClient, iArr, jSONObject));
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> C(@NonNull GoogleApiClient googleApiClient, @NonNull int[] iArr, int i, @Nullable JSONObject jSONObject) throws IllegalArgumentException {
        return googleApiClient.enqueue(new QueueReorderItemsRequest(this, googleApiClient, iArr, i, jSONObject));
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> D(@NonNull GoogleApiClient googleApiClient, int i, @Nullable JSONObject jSONObject) {
        return googleApiClient.enqueue(new QueueSetRepeatModeRequest(this, googleApiClient, i, jSONObject));
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> E(@NonNull GoogleApiClient googleApiClient, @NonNull MediaQueueItem[] mediaQueueItemArr, @Nullable JSONObject jSONObject) {
        return googleApiClient.enqueue(new QueueUpdateItemsRequest(this, googleApiClient, mediaQueueItemArr, jSONObject));
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> F(@NonNull GoogleApiClient googleApiClient) {
        return googleApiClient.enqueue(new StatusRequest(this, googleApiClient));
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> G(@NonNull GoogleApiClient googleApiClient, long j) {
        // Seeks with the int defaulted to 0 and no custom data, via I.
        return I(googleApiClient, j, 0, null);
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> H(@NonNull GoogleApiClient googleApiClient, long j, int i) {
        // Same as G but passes the caller's int through to I.
        return I(googleApiClient, j, i, null);
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> I(@NonNull GoogleApiClient googleApiClient, long j, int i, @Nullable JSONObject jSONObject) {
        // Every seek overload ends here, and each call enqueues its own SeekRequest.
        return googleApiClient.enqueue(new SeekRequest(this, googleApiClient, j, i, jSONObject));
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> J(@NonNull GoogleApiClient googleApiClient, @NonNull long[] jArr) {
        return googleApiClient.enqueue(new SetActiveMediaTracksRequest(this, googleApiClient, jArr));
    }

    /**
     * Replaces any earlier listener, since only one listener of each kind is kept.
     */
    public void K(@Nullable b_2 onPlaybackStatusListener) {
        this.f = onPlaybackStatusListener;
    }

    public void L(@Nullable c_2 onQueueStatusListener) {
        this.d = onQueueStatusListener;
    }

    public void M(@Nullable d_2 onMetadataListener) {
        this.e = onMetadataListener;
    }

    public void N(@Nullable e_2 onDisconnectListener) {
        this.g = onDisconnectListener;
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> O(@NonNull GoogleApiClient googleApiClient, boolean z) {
        // Delegates to P with null custom data.
        return P(googleApiClient, z, null);
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> P(@NonNull GoogleApiClient googleApiClient, boolean z, @Nullable JSONObject jSONObject) {
        return googleApiClient.enqueue(new SetStreamMuteRequest(this, googleApiClient, z, jSONObject));
    }

    @Override
    public void a(@NonNull CastDevice castDevice, @NonNull String str, @NonNull String str2) {
        // Only the message body str2 reaches the channel. castDevice and str are not used.
        this.b.w(str2);
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> Q(@NonNull GoogleApiClient googleApiClient, double d) throws IllegalArgumentException {
        // Delegates to R with null custom data.
        return R(googleApiClient, d, null);
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> R(@NonNull GoogleApiClient googleApiClient, double d, @Nullable JSONObject jSONObject) throws IllegalArgumentException {
        return googleApiClient.enqueue(new SetStreamVolumeRequest(this, googleApiClient, d, jSONObject));
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> S(@NonNull GoogleApiClient googleApiClient, @NonNull TextTrackStyle textTrackStyle) {
        return googleApiClient.enqueue(new SetTextTrackStyleRequest(this, googleApiClient, textTrackStyle));
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> T(@NonNull GoogleApiClient googleApiClient) {
        return U(googleApiClient, null);
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> U(@NonNull GoogleApiClient googleApiClient, @Nullable JSONObject jSONObject) {
        return googleApiClient.enqueue(new StopRequest(this, googleApiClient, jSONObject));
    }

    /**
     * Holds lock a, the same lock used by c, d and f, while reading from the channel.
     */
    public long b() {
        long result;
        synchronized (this.a) {
            result = this.b.N();
        }
        return result;
    }

    @Nullable
    public MediaInfo c() {
        MediaInfo mediaInfo;
        synchronized (this.a) {
            mediaInfo = this.b.s();
        }
        return mediaInfo;
    }

    @Nullable
    public MediaStatus d() {
        MediaStatus mediaStatus;
        synchronized (this.a) {
            mediaStatus = this.b.t();
        }
        return mediaStatus;
    }

    @NonNull
    public String e() {
        // Unlike b, c, d and f, this getter reads the channel without taking lock a.
        return this.b.b();
    }

    public long f() {
        long result;
        synchronized (this.a) {
            result = this.b.P();
        }
        return result;
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> g(@NonNull GoogleApiClient googleApiClient, @NonNull MediaInfo mediaInfo) {
        // Shortest load overload: it uses z = true, j = -1, no long array and no custom data.
        return k(googleApiClient, mediaInfo, true, -1, null, null);
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> h(@NonNull GoogleApiClient googleApiClient, @NonNull MediaInfo mediaInfo, boolean z) {
        return k(googleApiClient, mediaInfo, z, -1, null, null);
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> i(@NonNull GoogleApiClient googleApiClient, @NonNull MediaInfo mediaInfo, boolean z, long j) {
        return k(googleApiClient, mediaInfo, z, j, null, null);
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> j(@NonNull GoogleApiClient googleApiClient, @NonNull MediaInfo mediaInfo, boolean z, long j, @Nullable JSONObject jSONObject) {
        return k(googleApiClient, mediaInfo, z, j, null, jSONObject);
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> k(@NonNull GoogleApiClient googleApiClient, @NonNull MediaInfo mediaInfo, boolean z, long j, @Nullable long[] jArr, @Nullable JSONObject jSONObject) {
        // Every load overload ends here, so the defaults are set in g to j, and each call enqueues
        // a new LoadRequest.
        return googleApiClient.enqueue(new LoadRequest(this, googleApiClient, mediaInfo, z, j, jArr, jSONObject));
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> l(@NonNull GoogleApiClient googleApiClient) {
        // Delegates to m with null custom data.
        return m(googleApiClient, null);
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> m(@NonNull GoogleApiClient googleApiClient, @Nullable JSONObject jSONObject) {
        return googleApiClient.enqueue(new PauseRequest(this, googleApiClient, jSONObject));
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> n(@NonNull GoogleApiClient googleApiClient) {
        // Delegates to o with null custom data.
        return o(googleApiClient, null);
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> o(@NonNull GoogleApiClient googleApiClient, @Nullable JSONObject jSONObject) {
        return googleApiClient.enqueue(new PlayRequest(this, googleApiClient, jSONObject));
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> p(@NonNull GoogleApiClient googleApiClient, @NonNull MediaQueueItem mediaQueueItem, @NonNull JSONObject jSONObject) throws IllegalArgumentException {
        // Wraps the single item in a one-element array and calls s with 0 as the int argument.
        // Custom data is required here, though s accepts null.
        return s(googleApiClient, new MediaQueueItem[]{mediaQueueItem}, 0, jSONObject);
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> q(@NonNull GoogleApiClient googleApiClient, @NonNull MediaQueueItem mediaQueueItem, int i, long j, @Nullable JSONObject jSONObject) {
        return googleApiClient.enqueue(new QueueInsertAndPlayItemRequest(this, googleApiClient, mediaQueueItem, i, j, jSONObject));
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> r(@NonNull GoogleApiClient googleApiClient, @NonNull MediaQueueItem mediaQueueItem, int i, @Nullable JSONObject jSONObject) {
        // Passes -1 as the long argument to q.
        return q(googleApiClient, mediaQueueItem, i, -1, jSONObject);
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> s(@NonNull GoogleApiClient googleApiClient, @NonNull MediaQueueItem[] mediaQueueItemArr, int i, @Nullable JSONObject jSONObject) throws IllegalArgumentException {
        return googleApiClient.enqueue(new QueueInsertItemsRequest(this, googleApiClient, mediaQueueItemArr, i, jSONObject));
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> t(@NonNull GoogleApiClient googleApiClient, int i, long j, @Nullable JSONObject jSONObject) {
        return googleApiClient.enqueue(new QueueJumpToItemRequest(this, googleApiClient, i, j, jSONObject));
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> u(@NonNull GoogleApiClient googleApiClient, int i, @Nullable JSONObject jSONObject) {
        // Passes -1 as the long argument to t.
        return t(googleApiClient, i, -1, jSONObject);
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> v(@NonNull GoogleApiClient googleApiClient, @NonNull MediaQueueItem[] mediaQueueItemArr, int i, int i2, long j, @Nullable JSONObject jSONObject) throws IllegalArgumentException {
        return googleApiClient.enqueue(new QueueLoadRequest(this, googleApiClient, mediaQueueItemArr, i, i2, j, jSONObject));
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> w(@NonNull GoogleApiClient googleApiClient, @NonNull MediaQueueItem[] mediaQueueItemArr, int i, int i2, @Nullable JSONObject jSONObject) throws IllegalArgumentException {
        // Passes -1 as the long argument to v.
        return v(googleApiClient, mediaQueueItemArr, i, i2, -1, jSONObject);
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> x(@NonNull GoogleApiClient googleApiClient, int i, int i2, @Nullable JSONObject jSONObject) {
        return googleApiClient.enqueue(new QueueMoveItemToNewIndexRequest(this, googleApiClient, i, i2, jSONObject));
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> y(@NonNull GoogleApiClient googleApiClient, @Nullable JSONObject jSONObject) {
        // Like every command here, this enqueues a fresh request on each call, and nothing is
        // cached between calls.
        return googleApiClient.enqueue(new QueueNextRequest(this, googleApiClient, jSONObject));
    }

    @NonNull
    public com.google.android.gms.common.api.PendingResult<MediaChannelResult> z(@NonNull GoogleApiClient googleApiClient, @Nullable JSONObject jSONObject) {
        return googleApiClient.enqueue(new QueuePreviousRequest(this, googleApiClient, jSONObject));
    }
}
