package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * Types shared by the acceleration engine and the VPN service: the proxy types a session can run
 * in (also known to callers as AccMode) and the profile handed to the VPN service for one session.
 */
public abstract class AccModels {

    /**
     * One tunnel type. The name is the session's accFlag; mode is the number the native VPN core
     * reports back in its events; value is the name the servers use for the type.
     */
    public enum AccProxyType {
        QyVpn(1, "qyvpn"),
        QyProxy(2, "qyproxy"),
        QyHotSpotVpn(3, "qyhotspotvpn"),
        QyHotSpotProxy(4, "qyhotspotproxy"),
        QyPure(5, "qypure");

        private final int mode;
        public final String value;

        AccProxyType(int mode, String value) {
            this.mode = mode;
            this.value = value;
        }

        public int getMode() {
            return mode;
        }

        public String value() {
            return value;
        }

        /**
         * The protocol name the acceleration detail lists (game_acct_protocol[].protocol).
         */
        public String protocolName() {
            return value;
        }
    }

    /**
     * The profile of one acceleration session, passed to the VPN service as the "profile" extra
     * and turned into the native core's JSON config by AccVpnClient.buildConfigJson.
     */
    public static class AccConfig implements Serializable {
        private static final long serialVersionUID = 1L;

        /** Name of the AccProxyType the session runs in. */
        public String accFlag;
        /** 0 runs the session in the main VPN service. */
        public int vpnServiceFlag;
        public int gameId;
        public int serverId;
        public String serverAddress;
        public int serverPort;
        public List<String> sni;
        public String sn;
        public String groupId;
        public String loginToken;
        public String username;
        public String password;
        public int clientType;
        public String productLineType;
        public String productLineVersion;
        public String selectZoneFlag;
        public int sessionSize;
        public int networkReachablePort;
        public boolean useMultiTunnel;
        public String multiNetLinkJson;
        public boolean enableSpeedCounter;
        public boolean pingFullLink;
        /** Negative means no limit: the field is left out of the config sent to the native core. */
        public int totalUpRateLimit = -1;
        public int totalDownRateLimit = -1;
        public boolean enableLwip = true;
        public boolean enableFineDivert;
        public String delayDetectionJson;
        public String reportUrl;
        public String globalConfigJson;
        public String proxyGameConfigJson;
        /** The game area of the proxy section. */
        public String proxyConfig;
        public String divertRulesetJson;
        public String httpFilterJson;
    }
}
