/* Stand-in for a Play-services Cast internal class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the Cast client (a GmsClient bound to the
 * Cast device controller service). No Cast service runs here, so application requests fail with
 * IllegalStateException, which the copied callers turn into status 2001. */
package com.google.android.gms.cast.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public class CastClientImpl extends GmsClient<IInterface> {
    private static final int CAST_SERVICE_ID = 10;
    private final CastDevice castDevice;
    private final long flags;
    private final com.google.android.gms.cast.Cast.Listener listener;
    private final Bundle extras;

    public CastClientImpl(Context context, Looper looper, ClientSettings settings, CastDevice castDevice, long flags,
                com.google.android.gms.cast.Cast.Listener listener, Bundle extras,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        super(context, looper, CAST_SERVICE_ID, settings, callbacks, failedListener);
        this.castDevice = castDevice;
        this.flags = flags;
        this.listener = listener;
        this.extras = extras;
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return binder.queryLocalInterface(getServiceDescriptor());
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.cast.internal.ICastDeviceController";
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }

    /** Launches a receiver app (application id, options) for the given call. */
    public void D0(String applicationId, LaunchOptions launchOptions, CastApiMethodImpl<?> call) {
        throw new IllegalStateException("Cast device not available");
    }

    /** Joins a receiver app (application id, session id) for the given call. */
    public void H0(String applicationId, String sessionId, CastApiMethodImpl<?> call) {
        throw new IllegalStateException("Cast device not available");
    }
}
