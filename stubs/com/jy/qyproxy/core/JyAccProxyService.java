/* Stand-in for the maker's VPN service of its acceleration SDK (com.jy.qyproxy.core; drives the native
 * VPN core, cannot run here). A VpnService started by intent with a "profile" extra and bound with
 * action com.qeeyou.libsdk.qyproxy.START_SERVICE (answering with unnamed.VpnServiceInternalStub); it
 * runs in the foreground with a notification, feeds the profile to the core (unnamed.AccVpnClient over
 * the net.qyproxy.vpn.QyProxyClient stand-in) and reports the core's events and logs to the callbacks
 * registered per acc flag. The tun builder calls are real; the stand-in core reports the session
 * connected without a tunnel (it forwards nothing) and stopped when the session ends. */
package com.jy.qyproxy.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.jy.common.core.JyAccConnectionStatus;

import net.qyproxy.vpn.QyProxyClient;
import net.qyproxy.vpn.VpnEvent;

import unnamed.AccModels;
import unnamed.AccVpnClient;
import unnamed.CidrIp;
import unnamed.IpRoute;
import unnamed.QyVpnCallback;
import unnamed.ServiceRevokeBinder;
import unnamed.VpnServiceInternalStub;

public class JyAccProxyService extends VpnService {
    public static final String ACTION_START_SERVICE = "com.qeeyou.libsdk.qyproxy.START_SERVICE";
    private static final String TAG = "JyAccProxyService";
    private static final String PURE_FLAG = "QyPure";
    private static final int DEFAULT_NOTIFICATION_ID = 0x4a59;
    private static final String DEFAULT_CHANNEL_ID = "jy_acc_vpn";
    private static final Pattern IPV4_CIDR = Pattern.compile("(\\d{1,3}(?:\\.\\d{1,3}){3})/(\\d{1,2})");

    /** The IPv4 routes given by the core's tun builder callbacks. */
    public static final class RouteTable {
        public final List<IpRoute> addresses = new CopyOnWriteArrayList<>();
    }

    public final Map<String, QyVpnCallback> callbackMap = new ConcurrentHashMap<>();
    public final Map<String, Object> profileMap = new ConcurrentHashMap<>();
    public final Map<String, Object> accConfigMap = new ConcurrentHashMap<>();
    public volatile QyProxyClient clientThread;
    public volatile CidrIp localIp;
    public volatile String localIpv6;
    public volatile int mtu = 1500;
    public final RouteTable routes = new RouteTable();
    public final List<String> dnsServers = new CopyOnWriteArrayList<>();
    public volatile String searchDomain;

    private final List<String> ipv6Routes = new CopyOnWriteArrayList<>();
    private final VpnServiceInternalStub internalBinder = new VpnServiceInternalStub(this);
    private volatile Object currentAccConfig;
    private ParcelFileDescriptor tunInterface;

    @Override
    public IBinder onBind(Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_START_SERVICE.equals(action)) {
            return internalBinder;
        }
        if (VpnService.SERVICE_INTERFACE.equals(action)) {
            return new ServiceRevokeBinder(this);
        }
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(DEFAULT_NOTIFICATION_ID, buildNotification(DEFAULT_CHANNEL_ID, "VPN", NotificationManager.IMPORTANCE_LOW, null));
        Bundle extras = intent != null ? intent.getExtras() : null;
        Object profile = extras != null ? extras.get("profile") : null;
        if (profile != null) {
            startProfile(profile);
        }
        return START_NOT_STICKY;
    }

    private void startProfile(Object profile) {
        if (!(profile instanceof AccModels.AccConfig)) {
            logForAcc(null, "profile of unknown type ignored: " + profile.getClass().getName(), false, false);
            return;
        }
        AccModels.AccConfig accConfig = (AccModels.AccConfig) profile;
        String accFlag = accConfig.accFlag;
        if (accFlag == null) {
            logForAcc(null, "profile without acc flag ignored", false, false);
            return;
        }
        profileMap.put(accFlag, profile);
        accConfigMap.put(accFlag, profile);
        currentAccConfig = profile;
        AccVpnClient client = ensureClient();
        client.lastAccFlag = accFlag;
        String configJson = client.buildConfigJson(accConfig);
        client.start(accFlag, configJson);
    }

    private synchronized AccVpnClient ensureClient() {
        if (clientThread instanceof AccVpnClient) {
            return (AccVpnClient) clientThread;
        }
        AccVpnClient client = new AccVpnClient(this);
        clientThread = client;
        Thread thread = new Thread(client, "QyAccThread");
        thread.setDaemon(true);
        thread.start();
        return client;
    }

    public Object getCurrentAccConfig() {
        return currentAccConfig;
    }

    /** A core event, already mapped to its connection level, goes to the callback of its flag. */
    public void onVpnEvent(String accFlag, Enum<?> level, VpnEvent ev) {
        logForAcc(accFlag, "onVpnEvent " + level.name() + " event:" + ev.getEventName()
                + " code:" + ev.getErrorCode() + " msg:" + ev.getMessage(), false, false);
        QyVpnCallback callback = accFlag != null ? callbackMap.get(accFlag) : null;
        if (callback == null) {
            return;
        }
        try {
            callback.reportTraffic(accFlag, PURE_FLAG.equals(accFlag), level.ordinal(), level.name(),
                    ev.getErrorCode(), ev.getMessage());
        } catch (RemoteException e) {
            Log.w(TAG, "callback gone: " + e);
        }
    }

    /** Log lines go to logcat and, as state lines, to the callback of the flag (all callbacks for none). */
    public void logForAcc(String accFlag, String msg, boolean isDebug, boolean isBenchmark) {
        Log.println(isDebug ? Log.DEBUG : Log.INFO, TAG, (accFlag != null ? "[" + accFlag + "] " : "") + msg);
        for (Map.Entry<String, QyVpnCallback> entry : callbackMap.entrySet()) {
            if (accFlag != null && !accFlag.equals(entry.getKey())) {
                continue;
            }
            try {
                entry.getValue().reportState(entry.getKey(), isDebug, msg);
            } catch (RemoteException e) {
                Log.w(TAG, "callback gone: " + e);
            }
        }
    }

    public void log(Object accConfig, String msg, boolean isDebug, boolean isBenchmark) {
        logForAcc(flagOf(accConfig), msg, isDebug, isBenchmark);
    }

    private String flagOf(Object accConfig) {
        if (accConfig == null) {
            return null;
        }
        for (Map.Entry<String, Object> entry : profileMap.entrySet()) {
            if (entry.getValue() == accConfig) {
                return entry.getKey();
            }
        }
        return null;
    }

    public boolean serviceCallSocketProtect(Object accConfig, int socket, boolean isBind) {
        return protect(socket);
    }

    public boolean protectSocket(Object accConfig, int socket, boolean isRemote) {
        return protect(socket);
    }

    public void onAccStateChanged(String accFlag, boolean isSuccess, String message) {
        logForAcc(accFlag, "onAccStateChanged success:" + isSuccess + " msg:" + message, false, false);
    }

    /** Ends the session of accFlag; the service stops once no session is left. */
    public void stopServiceSelf(String accFlag, String token, boolean pulseMode, boolean isVpn) {
        logForAcc(accFlag, "stopServiceSelf pulseMode:" + pulseMode + " isVpn:" + isVpn, false, false);
        endSession(accFlag);
    }

    public void onVpnDisconnected(String accFlag, boolean isSuccess, String errorMsg) {
        logForAcc(accFlag, "onVpnDisconnected success:" + isSuccess + " msg:" + errorMsg, false, false);
        endSession(accFlag);
    }

    public void pause(String accFlag) {
        QyProxyClient client = clientThread;
        if (client != null) {
            client.pause(accFlag);
        }
    }

    public void resume(String ip, String port) {
        QyProxyClient client = clientThread;
        if (client != null) {
            client.resume(ip, port);
        }
    }

    public void updateRoute(String accFlag, String netData) {
        logForAcc(accFlag, "updateRoute " + netData, false, false);
    }

    public void refreshNotification(String accFlag, Notification notification, int notificationId,
                                    String channelId, String channelName, int channelImportance,
                                    String title, boolean backFinish, boolean isShow, boolean iconOnly) {
        if (!isShow) {
            stopForeground(true);
            return;
        }
        String channel = channelId != null ? channelId : DEFAULT_CHANNEL_ID;
        Notification shown = notification != null ? notification
                : buildNotification(channel, channelName != null ? channelName : channel, channelImportance, title);
        if (notification != null) {
            ensureChannel(channel, channelName != null ? channelName : channel, channelImportance);
        }
        startForeground(notificationId != 0 ? notificationId : DEFAULT_NOTIFICATION_ID, shown);
    }

    public void addRoute(String cidr, String device) {
        ipv6Routes.add(cidr);
    }

    /** Builds the tunnel from what the core's tun builder calls stored; null when none is given. */
    public ParcelFileDescriptor openTunInterface() {
        try {
            Builder builder = new Builder();
            builder.setMtu(mtu);
            CidrIp ip4 = localIp;
            if (ip4 != null) {
                builder.addAddress(ip4.ip, ip4.len);
            }
            String ip6 = localIpv6;
            if (ip6 != null && ip6.contains("/")) {
                builder.addAddress(ip6.substring(0, ip6.indexOf('/')), Integer.parseInt(ip6.substring(ip6.indexOf('/') + 1)));
            }
            for (String dns : dnsServers) {
                builder.addDnsServer(dns);
            }
            if (searchDomain != null) {
                builder.addSearchDomain(searchDomain);
            }
            for (IpRoute route : routes.addresses) {
                Matcher m = IPV4_CIDR.matcher(String.valueOf(route));
                if (m.matches()) {
                    builder.addRoute(m.group(1), Integer.parseInt(m.group(2)));
                }
            }
            for (String route : ipv6Routes) {
                int slash = route.indexOf('/');
                builder.addRoute(route.substring(0, slash), Integer.parseInt(route.substring(slash + 1)));
            }
            ParcelFileDescriptor pfd = builder.establish();
            if (pfd == null) {
                logForAcc(null, "tun interface not established", false, false);
            }
            tunInterface = pfd;
            return pfd;
        } catch (Exception e) {
            logForAcc(null, "tun interface failed: " + e, false, false);
            return null;
        }
    }

    /** The system took the VPN away (another VPN app, or the user): each session hears it once, then ends. */
    @Override
    public void onRevoke() {
        logForAcc(null, "VPN revoked", false, false);
        for (String accFlag : profileMap.keySet()) {
            Object profile = profileMap.get(accFlag);
            String server = profile instanceof AccModels.AccConfig ? ((AccModels.AccConfig) profile).serverAddress : "";
            onVpnEvent(accFlag, JyAccConnectionStatus.LEVEL_VPN_SYS_REVOKE,
                    new VpnEvent("SYS_REVOKE", 0, 0, server, "VPN revoked by the system"));
            callbackMap.remove(accFlag);
            endSession(accFlag);
        }
        shutdown(true);
    }

    @Override
    public void onDestroy() {
        shutdown(false);
        super.onDestroy();
    }

    private void endSession(String accFlag) {
        QyProxyClient client = clientThread;
        if (client != null && accFlag != null) {
            client.stop(accFlag);
        }
        if (accFlag != null) {
            Object profile = profileMap.remove(accFlag);
            accConfigMap.remove(accFlag);
            if (profile != null && profile == currentAccConfig) {
                currentAccConfig = null;
            }
        }
        if (profileMap.isEmpty()) {
            shutdown(true);
        }
    }

    /** Stops the core and closes the tunnel; stopService also ends the foreground state and the service. */
    private synchronized void shutdown(boolean stopService) {
        QyProxyClient client = clientThread;
        clientThread = null;
        if (client instanceof AccVpnClient) {
            ((AccVpnClient) client).running = false;
        }
        if (tunInterface != null) {
            try {
                tunInterface.close();
            } catch (Exception ignored) {
            }
            tunInterface = null;
        }
        if (stopService) {
            stopForeground(true);
            stopSelf();
        }
    }

    private void ensureChannel(String channelId, String channelName, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (nm != null && nm.getNotificationChannel(channelId) == null) {
                nm.createNotificationChannel(new NotificationChannel(channelId, channelName,
                        importance > 0 ? importance : NotificationManager.IMPORTANCE_LOW));
            }
        }
    }

    private Notification buildNotification(String channelId, String channelName, int importance, String title) {
        ensureChannel(channelId, channelName, importance);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, channelId) : new Notification.Builder(this);
        int icon = getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.ic_dialog_info;
        return builder.setSmallIcon(icon)
                .setContentTitle(title != null ? title : getApplicationInfo().loadLabel(getPackageManager()))
                .setOngoing(true)
                .build();
    }
}
