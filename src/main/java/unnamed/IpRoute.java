package unnamed;

/** A route of the VPN tunnel: a network, and whether its traffic goes into the tunnel. */
public class IpRoute {
    public final CidrIp address;
    public final boolean include;

    public IpRoute(CidrIp address, boolean include) {
        this.address = address;
        this.include = include;
    }

    /** Whether the other route's network lies inside this one. */
    public boolean contains(IpRoute other) {
        if (other.address.len < address.len) {
            return false;
        }
        long mask = address.len == 0 ? 0 : 0xffffffffL << (32 - address.len) & 0xffffffffL;
        return (CidrIp.ipToLong(address.ip) & mask) == (CidrIp.ipToLong(other.address.ip) & mask);
    }

    @Override
    public String toString() {
        return address.toString();
    }
}
