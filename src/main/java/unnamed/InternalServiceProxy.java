/*
 * Client-side Binder proxy for the remote service interface whose descriptor each call writes as
 * its interface token. Each method obtains a data and a reply Parcel, writes its arguments in a
 * fixed order, calls transact with its own transaction code, then calls readException so an
 * exception reported by the remote side is thrown here, and recycles both parcels in a finally
 * block. Methods that do not declare RemoteException catch any Throwable and pass it out unchanged
 * through rethrow. The argument order and the codes must match what the receiving side reads.
 */
package unnamed;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InternalServiceProxy implements QyProxyCallback {
    public InternalServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Target of every transact call; asBinder returns it as well.
     */
    public final IBinder remote;

    @Override
    public final void onAccError(String peerJson) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Code 6 with a single string argument.
            data.writeInterfaceToken("com.jy.acc.sdk.IQyVPNServiceInternal");
            data.writeString(peerJson);
            remote.transact(6, data, reply, 0);
            // Throws on this side any exception the remote handler wrote into the reply.
            reply.readException();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void onAccStateChanged(String accid, boolean should_speed, String dns) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.jy.acc.sdk.IQyVPNServiceInternal");
            data.writeString(accid);
            // Booleans are written as int 1 or 0.
            data.writeInt(should_speed ? 1 : 0);
            data.writeString(dns);
            // Code 2; the order is accid, flag, dns.
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void showNotification(String id, Notification notification, int smallIconRes, String title, String contentDescription, int differentiator, String tag, boolean value1, boolean value2, boolean value3) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.jy.acc.sdk.IQyVPNServiceInternal");
                data.writeString(id);
                // A leading 1 or 0 marks whether a flattened Notification follows, so a null
                // notification takes only the 0 flag.
                if (notification != null) {
                    data.writeInt(1);
                    notification.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                data.writeInt(smallIconRes);
                data.writeString(title);
                data.writeString(contentDescription);
                data.writeInt(differentiator);
                data.writeString(tag);
                data.writeInt(value1 ? 1 : 0);
                data.writeInt(value2 ? 1 : 0);
                data.writeInt(value3 ? 1 : 0);
                // Code 7; the ten parameters are written in declaration order, with the
                // notification preceded by its presence flag.
                remote.transact(7, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
            // rethrow lets a checked exception such as RemoteException leave a method that does
            // not declare it, without wrapping.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void updateRoute(String peerJson, String dnsJson) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.jy.acc.sdk.IQyVPNServiceInternal");
            data.writeString(peerJson);
            data.writeString(dnsJson);
            // Code 10 with two strings in parameter order.
            remote.transact(10, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    // com.jy.acc.sdk.IQyVPNServiceInternal
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void setProxyEnabled(String accid, boolean proxyUdp, String platformType) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.jy.acc.sdk.IQyVPNServiceInternal");
            data.writeString(accid);
            data.writeInt(proxyUdp ? 1 : 0);
            data.writeString(platformType);
            // Code 11; the order is accid, UDP flag, platform type.
            remote.transact(11, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void resume(String packageName, String appName) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.jy.acc.sdk.IQyVPNServiceInternal");
                data.writeString(packageName);
                data.writeString(appName);
                // Code 4 with package name then app name.
                remote.transact(4, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void registerCallback(String accid, QyVpnCallback callback) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.jy.acc.sdk.IQyVPNServiceInternal");
                data.writeString(accid);
                // Writes the callback's binder, or null when callback is null, so the remote side
                // gets a handle it can call back on.
                data.writeStrongInterface(callback);
                // Code 1 registers the callback for the given accid.
                remote.transact(1, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void startAcc(String accid, String token, boolean zone_id, boolean node_ids) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.jy.acc.sdk.IQyVPNServiceInternal");
            data.writeString(accid);
            // Wire order is accid, zone_id flag, token, node_ids flag, which differs from the
            // parameter order; the receiver must read in this order.
            data.writeInt(zone_id ? 1 : 0);
            data.writeString(token);
            data.writeInt(node_ids ? 1 : 0);
            remote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void stopAcc(String accid) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.jy.acc.sdk.IQyVPNServiceInternal");
            data.writeString(accid);
            // Code 5 with only the accid.
            remote.transact(5, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as an unchecked type at the call site, so the
        // throw needs no declaration and the declared return is never reached.
        throw (T) thrown;
    }
}
