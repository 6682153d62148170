/* Stand-in for the maker's native VPN core (net.qyproxy.vpn, a SWIG binding; cannot run here): the client object whose
 * callbacks (events, logs, socket protection, tun builder) the app overrides (unnamed/AccVpnClient).
 * A start runs a session as the native core reports it, from a worker thread: CONNECTING, CONFIG_VPN, then
 * CONNECTED when the config names a server and a mode, else CONNECT_FAILED; stop reports STOPPED. No tunnel is
 * set up and no packet is forwarded (the native core that would do it is not here). */
package net.qyproxy.vpn;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class QyProxyClient {
    /** Error code of CONNECT_FAILED when the config names no server address or no mode. */
    public static final int ERROR_CONFIG_INCOMPLETE = -1;

    /** Address information of one accelerated session; empty while no tunnel is up. */
    public static class ConnectInfo {
        private final String vpnGw4Address;
        private final String vpnIpv4Address;

        public ConnectInfo(String vpnGw4Address, String vpnIpv4Address) {
            this.vpnGw4Address = vpnGw4Address;
            this.vpnIpv4Address = vpnIpv4Address;
        }

        public String getVpnGw4Address() {
            return vpnGw4Address;
        }

        public String getVpnIpv4Address() {
            return vpnIpv4Address;
        }
    }

    private static final class Session {
        final int mode;
        final String serverIp;

        Session(int mode, String serverIp) {
            this.mode = mode;
            this.serverIp = serverIp;
        }
    }

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    // ---- callbacks from the core, overridden by the app ----

    public void event_callback(VpnEvent ev) {
    }

    public boolean log_hook(String log_str) {
        return false;
    }

    public boolean socket_protect(int socket, boolean bonus) {
        return false;
    }

    public boolean tun_builder_new() {
        return false;
    }

    public int tun_builder_establish() {
        return -1;
    }

    public boolean tun_builder_persist() {
        return false;
    }

    public boolean tun_builder_set_remote_address(String address, boolean ipv6) {
        return false;
    }

    public boolean tun_builder_add_address(String address, int prefix_length, String gateway, boolean ipv6, boolean net30) {
        return false;
    }

    public boolean tun_builder_reroute_gw(boolean ipv4, boolean ipv6, long flags) {
        return false;
    }

    public boolean tun_builder_add_route(String address, int prefix_length, int metric, boolean ipv6) {
        return false;
    }

    public boolean tun_builder_exclude_route(String address, int prefix_length, int metric, boolean ipv6) {
        return false;
    }

    public boolean tun_builder_add_dns_server(String address, boolean ipv6) {
        return false;
    }

    public boolean tun_builder_add_search_domain(String domain) {
        return false;
    }

    public boolean tun_builder_set_mtu(int mtu) {
        return false;
    }

    public boolean tun_builder_set_session_name(String name) {
        return false;
    }

    public boolean tun_builder_set_layer(int layer) {
        return false;
    }

    public long get_client_type() {
        return -1;
    }

    public boolean tun_config(String config_txt) {
        return false;
    }

    /** The IPv4 networks of this device's interfaces, as "address/prefix". */
    public SWIGTYPE_p_std__vectorT_std__string_t tun_builder_get_local_networks(boolean include_gw) {
        List<String> networks = new ArrayList<>();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
                    InetAddress a = ia.getAddress();
                    if (a != null && a.getAddress().length == 4) {
                        networks.add(a.getHostAddress() + "/" + ia.getNetworkPrefixLength());
                    }
                }
            }
        } catch (Exception e) {
            log_hook("tun_builder_get_local_networks: " + e);
        }
        return new SWIGTYPE_p_std__vectorT_std__string_t(networks);
    }

    // ---- calls into the core ----

    public ConnectInfo get_connect_info(String accFlag) {
        return new ConnectInfo(null, null);
    }

    /**
     * Starts a session for accFlag with the JSON config (its "client.mode" and "server.address" are
     * read). Events go to event_callback from a worker thread.
     */
    public void start(final String accFlag, String configJson) {
        int mode = -1;
        String serverIp = "";
        try {
            JSONObject config = new JSONObject(configJson != null ? configJson : "{}");
            JSONObject client = config.optJSONObject("client");
            JSONObject server = config.optJSONObject("server");
            mode = client != null ? client.optInt("mode", -1) : -1;
            serverIp = server != null ? server.optString("address", "") : "";
        } catch (Exception e) {
            log_hook("config not readable: " + e.getMessage());
        }
        final Session session = new Session(mode, serverIp);
        sessions.put(accFlag, session);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                event_callback(new VpnEvent("CONNECTING", session.mode, 0, session.serverIp, accFlag));
                if (session.mode < 0 || session.serverIp.isEmpty()) {
                    sessions.remove(accFlag);
                    event_callback(new VpnEvent("CONNECT_FAILED", session.mode, ERROR_CONFIG_INCOMPLETE,
                            session.serverIp, "config without server address or mode"));
                    return;
                }
                event_callback(new VpnEvent("CONFIG_VPN", session.mode, 0, session.serverIp, accFlag));
                log_hook("session " + accFlag + " up towards " + session.serverIp + " (stand-in core: no tunnel, no forwarding)");
                // a stop that came in meanwhile has ended the session
                if (sessions.get(accFlag) == session) {
                    event_callback(new VpnEvent("CONNECTED", session.mode, 0, session.serverIp, accFlag));
                }
            }
        }, "QyProxyCore-" + accFlag);
        worker.setDaemon(true);
        worker.start();
    }

    public void pause(String accFlag) {
        Session session = sessions.get(accFlag);
        if (session != null) {
            event_callback(new VpnEvent("PAUSE", session.mode, 0, session.serverIp, accFlag));
        }
    }

    /** Resumes every session, now towards ip:port. */
    public void resume(String ip, String port) {
        for (Map.Entry<String, Session> entry : sessions.entrySet()) {
            Session session = entry.getValue();
            event_callback(new VpnEvent("RESUME", session.mode, 0, ip, entry.getKey() + " " + ip + ":" + port));
        }
    }

    public void stop(String accFlag) {
        Session session = sessions.remove(accFlag);
        if (session != null) {
            event_callback(new VpnEvent("STOPPED", session.mode, 0, session.serverIp, accFlag));
        }
    }
}
