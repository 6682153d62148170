/*
 * Client-side Binder proxy for the callback interface. Each report obtains data and reply parcels,
 * writes the callback descriptor as interface token and then its arguments, and transacts with
 * code 1 for status, 2 for traffic or 3 for state. readException then throws here any exception
 * the remote side reported, and both parcels are recycled in finally. The written order must match
 * what the receiving stub reads.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class QyVpnCallbackProxy implements QyVpnCallback {
    public QyVpnCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    public final IBinder remote;

    @Override
    // com.jy.acc.sdk.IQyVPNServiceCallback
    public final void reportStatus(String accid, boolean proxyStarted, int socks5Port, String errorMsg) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.jy.acc.sdk.IQyVPNServiceCallback");
            data.writeString(accid);
            // Booleans are sent as int 1 or 0.
            data.writeInt(proxyStarted ? 1 : 0);
            data.writeInt(socks5Port);
            data.writeString(errorMsg);
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            // Recycling in finally returns both parcels to the pool even if transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void reportTraffic(String accid, boolean requestFailed, int totalDownloadBytes, String errorMsg, long totalUploadJRate, String err) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.jy.acc.sdk.IQyVPNServiceCallback");
            data.writeString(accid);
            data.writeInt(requestFailed ? 1 : 0);
            data.writeInt(totalDownloadBytes);
            data.writeString(errorMsg);
            // The upload total goes as a 64-bit long, unlike the int download count.
            data.writeLong(totalUploadJRate);
            data.writeString(err);
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    // com.jy.acc.sdk.IQyVPNServiceCallback
    public final void reportState(String accid, boolean isRunning, String state) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.jy.acc.sdk.IQyVPNServiceCallback");
            data.writeString(accid);
            // The state string is written before the running flag, the reverse of the parameter
            // order, so the receiver must read in this order.
            data.writeString(state);
            data.writeInt(isRunning ? 1 : 0);
            remote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
