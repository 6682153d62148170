/*
 * Server-side Binder for the com.jy.acc.sdk.IQyVPNServiceInternal interface. onTransact checks the
 * token, reads each call's arguments from the Parcel in a fixed order and calls the matching
 * QyProxyCallback method here. Most of those methods forward to the weakly held JyAccProxyService.
 * Codes 8, 9 and 12 instead answer from the service directly, replying with a gateway address or a
 * socket-protect flag. Once the service has been collected, calls do nothing but still reply
 * without an exception. Codes without a case go to Binder.onTransact.
 */
package unnamed;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.jy.qyproxy.core.JyAccProxyService;

import java.lang.ref.WeakReference;

import unnamed.AccModels.AccConfig;
import net.qyproxy.vpn.QyProxyClient;

/**
 * 内部 VPN 服务通道 Binder。
 *
 * 实现 com.jy.acc.sdk.IQyVPNServiceInternal，
 * 把收到的调用转发给弱引用持有的 JyAccProxyService。
 */
public final class VpnServiceInternalStub extends Binder implements QyProxyCallback {

    /**
     * get() returns null after the service is collected, so every use checks it first.
     */
    public final WeakReference<JyAccProxyService> serviceRef;

    public VpnServiceInternalStub(JyAccProxyService s) {
        // Registering this descriptor lets same-process callers get this object back from
        // queryLocalInterface instead of a proxy.
        this.attachInterface(this, "com.jy.acc.sdk.IQyVPNServiceInternal");
        this.serviceRef = new WeakReference<>(s);
    }

    @Override
    public void registerCallback(String accFlag, QyVpnCallback callback) {
        JyAccProxyService s = serviceRef.get();
        if (s != null) {
            // Stored under accFlag; a null callback from a transaction with no binder is passed
            // through as is.
            s.callbackMap.put(accFlag, callback);
        }
    }

    @Override
    public void onAccStateChanged(String accFlag, boolean variant, String message) {
        JyAccProxyService s = serviceRef.get();
        if (s != null) {
            s.onAccStateChanged(accFlag, variant, message);
        }
    }

    @Override
    public void startAcc(String account, String token, boolean pulseMode, boolean isVpn) {
        JyAccProxyService s = serviceRef.get();
        if (s != null) {
            // Passes all four arguments to stopServiceSelf unchanged and in the same order.
            s.stopServiceSelf(account, token, pulseMode, isVpn);
        }
    }

    @Override
    public void setProxyEnabled(String accFlag, boolean isSuccess, String errorMsg) {
        JyAccProxyService s = serviceRef.get();
        if (s != null) {
            // Passes the three arguments to onVpnDisconnected unchanged.
            s.onVpnDisconnected(accFlag, isSuccess, errorMsg);
        }
    }

    @Override
    public void stopAcc(String flag) {
        JyAccProxyService s = serviceRef.get();
        if (s != null) {
            // Forwards the flag to pause.
            s.pause(flag);
        }
    }

    @Override
    public void resume(String ip, String port) {
        JyAccProxyService s = serviceRef.get();
        if (s != null) {
            s.resume(ip, port);
        }
    }

    @Override
    public void onAccError(String message) {
        JyAccProxyService s = serviceRef.get();
    }

    @Override
    public void showNotification(String accFlag, android.app.Notification notification,
            int notificationId, String channelId, String channelName,
            int channelImportance, String title,
            boolean backFinish, boolean isShow, boolean iconOnly) {
        JyAccProxyService s = serviceRef.get();
        if (s != null) {
            // All ten arguments are forwarded unchanged, including a null notification.
            s.refreshNotification(accFlag, notification, notificationId, channelId, channelName,
                    channelImportance, title, backFinish, isShow, iconOnly);
        }
    }

    @Override
    public void updateRoute(String accFlag, String netData) {
        JyAccProxyService s = serviceRef.get();
        if (s != null) {
            s.updateRoute(accFlag, netData);
        }
    }

    @Override
    public android.os.IBinder asBinder() {
        // The stub is its own binder, so callers in the same process talk to it directly.
        return this;
    }

    public static final int FLAGS = 0;

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int flags) throws RemoteException {
        // 1598968902 is the value of IBinder.INTERFACE_TRANSACTION, answered at the end by writing
        // the descriptor back.
        if (i != 1598968902) {
            if (i >= 1 && i <= 16777215) {
                // Only codes in the user call range (1 to 16777215) must carry the token.
                // enforceInterface throws SecurityException on a mismatch, so no arguments are
                // read then.
                parcel.enforceInterface("com.jy.acc.sdk.IQyVPNServiceInternal");
            }
            switch (i) {
                case 1: {
                    String accFlag = parcel.readString();
                    IBinder binder = parcel.readStrongBinder();
                    // A same-process callback comes back through queryLocalInterface. Any other
                    // binder, including a local one of another type, is wrapped in
                    // QyVpnCallbackProxy, and a null binder yields null.
                    QyVpnCallback callback = binder != null
                            ? (binder.queryLocalInterface("com.jy.acc.sdk.IQyVPNServiceCallback") instanceof QyVpnCallback
                            ? (QyVpnCallback) binder.queryLocalInterface("com.jy.acc.sdk.IQyVPNServiceCallback")
                            : (QyVpnCallback) new QyVpnCallbackProxy(binder))
                            : null;
                    this.registerCallback(accFlag, callback);
                    parcel1.writeNoException();
                    return true;
                }
                case 2: {
                    String ac = parcel.readString();
                    // Booleans travel as ints, with any non-zero value meaning true. The read
                    // order must match the order the caller wrote them.
                    boolean isSuccess = parcel.readInt() != 0;
                    this.onAccStateChanged(ac, isSuccess, parcel.readString());
                    parcel1.writeNoException();
                    return true;
                }
                case 3: {
                    String ac = parcel.readString();
                    boolean pulseMode = parcel.readInt() != 0;
                    // Arguments are evaluated left to right, so the wire order is account string,
                    // pulseMode int, token string, isVpn int.
                    this.startAcc(ac, parcel.readString(), pulseMode, parcel.readInt() != 0);
                    parcel1.writeNoException();
                    return true;
                }
                case 4: {
                    String ip = parcel.readString();
                    String port = parcel.readString();
                    this.resume(ip, port);
                    parcel1.writeNoException();
                    return true;
                }
                case 5: {
                    this.stopAcc(parcel.readString());
                    parcel1.writeNoException();
                    return true;
                }
                case 6: {
                    this.onAccError(parcel.readString());
                    parcel1.writeNoException();
                    return true;
                }
                case 7: {
                    String accFlag = parcel.readString();
                    // An int flag comes before the Notification, and 0 means none was written.
                    android.app.Notification notification = parcel.readInt() != 0
                            ? android.app.Notification.CREATOR.createFromParcel(parcel)
                            : null;
                    // Read left to right: id int, channel id, channel name, importance int, title,
                    // then the three flags.
                    this.showNotification(accFlag, notification, parcel.readInt(),
                            parcel.readString(), parcel.readString(), parcel.readInt(),
                            parcel.readString(), parcel.readInt() != 0,
                            parcel.readInt() != 0, parcel.readInt() != 0);
                    parcel1.writeNoException();
                    return true;
                }
                case 8: {
                    String accFlag = parcel.readString();
                    String address = null;
                    JyAccProxyService s = serviceRef.get();
                    if (s != null) {
                        s.log((AccConfig) s.profileMap.get(accFlag), "getVpnGw4Address,accFlag:" + accFlag, false, false);
                        QyProxyClient clientThread = s.clientThread;
                        if (clientThread != null) {
                            // The reply carries null when the service or its client thread is
                            // gone.
                            address = clientThread.get_connect_info(accFlag).getVpnGw4Address();
                        }
                    }
                    // The exception header must come before the result, because the caller reads
                    // it first.
                    parcel1.writeNoException();
                    parcel1.writeString(address);
                    return true;
                }
                case 9: {
                    String accFlag = parcel.readString();
                    String address = null;
                    JyAccProxyService s = serviceRef.get();
                    if (s != null) {
                        s.log((AccConfig) s.profileMap.get(accFlag), "getGw4Address,accFlag:" + accFlag, false, false);
                        QyProxyClient clientThread = s.clientThread;
                        if (clientThread != null) {
                            // Same flow as code 8, but the reply is the value of
                            // getVpnIpv4Address.
                            address = clientThread.get_connect_info(accFlag).getVpnIpv4Address();
                        }
                    }
                    parcel1.writeNoException();
                    parcel1.writeString(address);
                    return true;
                }
                case 10: {
                    String accFlag = parcel.readString();
                    String netData = parcel.readString();
                    updateRoute(accFlag, netData);
                    parcel1.writeNoException();
                    return true;
                }
                case 11: {
                    String ac = parcel.readString();
                    boolean isSuccess = parcel.readInt() != 0;
                    this.setProxyEnabled(ac, isSuccess, parcel.readString());
                    parcel1.writeNoException();
                    return true;
                }
                case 12: {
                    String accFlag = parcel.readString();
                    int fd = parcel.readInt();
                    boolean isRemote = parcel.readInt() != 0;
                    int enabled = 0;
                    JyAccProxyService s = serviceRef.get();
                    if (s != null) {
                        AccConfig profile = (AccConfig) s.profileMap.get(accFlag);
                        // The reply is 1 only when protectSocket returns true. It is 0 when the
                        // service is gone or protection fails.
                        boolean retVal = s.protectSocket(profile, fd, isRemote);
                        s.log(profile, "serviceCallSocketProtect,isBind:" + isRemote + ";isRet:" + retVal,
                                true, true);
                        if (retVal) {
                            enabled = 1;
                        }
                    }
                    parcel1.writeNoException();
                    parcel1.writeInt(enabled);
                    return true;
                }
            }
            // Codes in the range without a case, and codes outside it, go to the default Binder
            // handling.
            return super.onTransact(i, parcel, parcel1, flags);
        }
        // The descriptor reply carries no exception header, unlike the call codes.
        parcel1.writeString("com.jy.acc.sdk.IQyVPNServiceInternal");
        return true;
    }
}
