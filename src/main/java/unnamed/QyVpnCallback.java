/*
 * Binder callback interface through which reports for an accid arrive: status with a socks5 port,
 * running state, and traffic totals.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface QyVpnCallback extends IInterface {

    // com.jy.acc.sdk.IQyVPNServiceCallback
    void reportStatus(String accid, boolean proxyStarted, int socks5Port, String errorPhase) throws RemoteException;

    void reportState(String accid, boolean isRunning, String state) throws RemoteException;

    /**
     * The download count is an int while the upload total is a long.
     */
    void reportTraffic(String accid, boolean requestFailed, int totalDownloadBytes, String errorMsg, long totalUploadBytes, String err) throws RemoteException;
}
