package unnamed;

/**
 * An IPv4 address with its prefix length, as the VPN client adds addresses and routes to the tunnel.
 */
public class CidrIp {
    public String ip;
    public int len;

    public CidrIp(String ip, int len) {
        this.ip = ip;
        this.len = len;
    }

    /** The prefix length is the number of set bits of the dotted mask, e.g. 255.255.255.0 gives 24. */
    public CidrIp(String ip, String mask) {
        this(ip, Long.bitCount(ipToLong(mask)));
    }

    public static long ipToLong(String ip) {
        long value = 0;
        for (String part : ip.split("\\.")) {
            value = (value << 8) | (Long.parseLong(part) & 0xff);
        }
        return value;
    }

    @Override
    public String toString() {
        return ip + "/" + len;
    }
}
