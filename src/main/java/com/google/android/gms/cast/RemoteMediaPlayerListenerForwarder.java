/*
 * Receives MediaControlChannel callbacks on behalf of a RemoteMediaPlayer and passes four of them
 * on: D to Z, G to a0, l to c0 and x to b0. Every other callback is ignored.
 */
package com.google.android.gms.cast;

import java.util.List;

final class RemoteMediaPlayerListenerForwarder implements com.google.android.gms.cast.internal.MediaControlChannelListener {
    /**
     * Player whose listener fields receive the forwarded callbacks.
     */
    final RemoteMediaPlayer a;

    RemoteMediaPlayerListenerForwarder(RemoteMediaPlayer mediaChannel) {
        this.a = mediaChannel;
    }

    /**
     * This callback and the others carrying ids, items, an error or lists have empty bodies, so
     * none of them reaches the player.
     */
    @Override
    public final void A(int[] iArr) {
    }

    @Override
    public final void B(MediaError mediaError) {
    }

    @Override
    public final void C(MediaQueueItem[] mediaQueueItemArr) {
    }

    @Override
    public final void D() {
        RemoteMediaPlayer.Z(this.a);
    }

    @Override
    public final void E(int[] iArr) {
    }

    @Override
    public final void F() {
    }

    @Override
    public final void G() {
        RemoteMediaPlayer.a0(this.a);
    }

    @Override
    public final void H(List list, List list2, int i) {
    }

    @Override
    public final void k() {
    }

    @Override
    public final void l() {
        RemoteMediaPlayer.c0(this.a);
    }

    @Override
    public final void x() {
        RemoteMediaPlayer.b0(this.a);
    }

    @Override
    public final void y(int[] iArr, int i) {
    }

    @Override
    public final void z(int[] iArr) {
    }
}
