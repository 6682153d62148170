/*
 * RemoteCall that, when accepted, hands two stored strings, together with the client and the task
 * source, to W on the stored target.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

public final class SendMessageRemoteCall implements com.google.android.gms.common.api.internal.RemoteCall {
    public final h1_2 a;
    public final String b;
    public final String c;

    public SendMessageRemoteCall(h1_2 target, String str, String str2, String str3) {
        this.a = target;
        this.b = str2;
        this.c = str3;
    }

    /**
     * Casts obj and obj2 to the expected types, failing with ClassCastException otherwise, and
     * passes null as W's first argument.
     */
    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        this.a.W(null, this.b, this.c, (com.google.android.gms.cast.internal.s0_2) obj, (com.google.android.gms.tasks.TaskCompletionSource) obj2);
    }
}
