// Stand-in for XSocket (not served by any registry): TargetInfo (obfuscated k4.a_2; the app also
// imports it as k4.TargetAddress, socket.TargetInfo and socketbean.TargetInfo): an IP address and
// a port. getAddress() is the IP under the name one caller reads it by (remoteAddress.address).
package k4;

public class a_2 {

    private final String ip;
    private final int port;

    public a_2(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getAddress() {
        return ip;
    }

    @Override
    public String toString() {
        return ip + ":" + port;
    }
}
