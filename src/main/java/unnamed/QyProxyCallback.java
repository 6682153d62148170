package unnamed;

import android.app.Notification;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The VPN service's internal binder interface ("com.jy.acc.sdk.IQyVPNServiceInternal"), as the
 * service side (VpnServiceInternalStub.onTransact) dispatches it. Transaction codes: 1
 * registerCallback, 2 onAccStateChanged, 3 startAcc, 4 resume, 5 stopAcc, 6 onAccError, 7
 * showNotification, 10 updateRoute, 11 setProxyEnabled.
 */
public interface QyProxyCallback extends IInterface {
    void registerCallback(String accFlag, QyVpnCallback callback) throws RemoteException;

    void onAccStateChanged(String accFlag, boolean variant, String message) throws RemoteException;

    void startAcc(String account, String token, boolean pulseMode, boolean isVpn) throws RemoteException;

    void resume(String ip, String port) throws RemoteException;

    void stopAcc(String flag) throws RemoteException;

    void onAccError(String message) throws RemoteException;

    void showNotification(String accFlag, Notification notification, int notificationId, String channelId,
            String channelName, int channelImportance, String title, boolean backFinish, boolean isShow,
            boolean iconOnly) throws RemoteException;

    void updateRoute(String accFlag, String netData) throws RemoteException;

    void setProxyEnabled(String accFlag, boolean isSuccess, String errorMsg) throws RemoteException;
}
