/* Stand-in for the maker's native VPN core (net.qyproxy.vpn, a SWIG binding; cannot run here): one event the core reports to QyProxyClient.event_callback. */
package net.qyproxy.vpn;

public class VpnEvent {
    private final String eventName;
    private final int mode;
    private final int errorCode;
    private final String serverIp;
    private final String message;

    public VpnEvent(String eventName, int mode, int errorCode, String serverIp, String message) {
        this.eventName = eventName;
        this.mode = mode;
        this.errorCode = errorCode;
        this.serverIp = serverIp;
        this.message = message;
    }

    public String getEventName() {
        return eventName;
    }

    public int getMode() {
        return mode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getMessage() {
        return message;
    }
}
