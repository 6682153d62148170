/* Stand-in for a Play-services Cast internal class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the base of the Cast API calls: a
 * BaseImplementation.ApiMethodImpl on the Cast Api, run against the Cast client CastClientImpl. */
package com.google.android.gms.cast.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

public abstract class CastApiMethodImpl<R extends Result> extends BaseImplementation.ApiMethodImpl<R, CastClientImpl> {
    public CastApiMethodImpl(GoogleApiClient client) {
        super(com.google.android.gms.cast.Cast.a, client);
    }

    /** Sends the request through the client. */
    protected abstract void D(CastClientImpl client) throws RemoteException;

    public void w(Api.AnyClient client) throws RemoteException {
        D((CastClientImpl) client);
    }

    @Override
    protected void doExecute(CastClientImpl client) throws RemoteException {
        w(client);
    }

    /** Ends the call with a failed result of the given status code. */
    public void C(int statusCode) {
        setFailedResult(new Status(statusCode));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected R createFailedResult(Status status) {
        return (R) (Result) () -> status;
    }
}
