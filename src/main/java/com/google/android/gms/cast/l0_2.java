package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.cast.internal.ICastDeviceController;
import com.google.android.gms.cast.internal.s0_2;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class l0_2 implements RemoteCall {

    public final h1_2 a;

    public l0_2(h1_2 owner) {
        this.a = owner;
    }

    @Override
    public final void accept(Object clientObject, Object taskObject) throws RemoteException {
        h1_2 owner = this.a;
        s0_2 client = (s0_2) clientObject;
        TaskCompletionSource completion = (TaskCompletionSource) taskObject;
        ((ICastDeviceController) client.J()).i2(owner.k);
        ((ICastDeviceController) client.J()).e2();
        completion.setResult(null);
    }
}
