/* Stand-in for a Play-services Cast internal class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): listener of the media channel's status
 * changes (implemented by the copied RemoteMediaPlayerListenerForwarder). */
package com.google.android.gms.cast.internal;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaQueueItem;

import java.util.List;

public interface MediaControlChannelListener {
    void A(int[] itemIds);

    void B(MediaError mediaError);

    void C(MediaQueueItem[] items);

    void D();

    void E(int[] itemIds);

    void F();

    void G();

    void H(List list, List list2, int i);

    void k();

    void l();

    void x();

    void y(int[] itemIds, int insertBefore);

    void z(int[] itemIds);
}
