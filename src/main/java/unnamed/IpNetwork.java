/*
 * Models an IP block as a BigInteger address plus a prefix length, either IPv4 (from a Subnet) or
 * IPv6 (from Inet6Address bytes). Network and broadcast addresses are computed on first use, by
 * clearing or setting the low host bits, and then cached. contains, compareTo and equals all work
 * on those cached values, so host bits in the address never affect them. Ordering is by network
 * address, with longer prefixes first on ties. toString picks the dotted or colon-hex form by
 * isIpv4.
 */
package unnamed;

import java.math.BigInteger;
import java.net.Inet6Address;
import java.util.Locale;

/**
 * Represents a network (block of IP addresses), described by an address and a prefix length.
 */
public final class IpNetwork implements Comparable {
    public final int prefixLength;
    public final boolean isStrict;
    /**
     * Host bits are kept here; only the derived network and broadcast values clear or fill them.
     */
    public BigInteger address;
    public boolean isIpv4;
    /**
     * Null until getNetworkAddress first runs; the value is then reused.
     */
    public BigInteger network;
    public BigInteger broadcast;

    public IpNetwork(Subnet subnet, boolean isStrict) {
        this.isStrict = isStrict;
        this.address = BigInteger.valueOf(Subnet.parseAddress(subnet.address));
        this.prefixLength = subnet.prefixLength;
        isIpv4 = true;
    }

    public IpNetwork(Inet6Address address, int prefixLength, boolean isStrict) {
        this.prefixLength = prefixLength;
        this.isStrict = isStrict;
        BigInteger addr = BigInteger.ZERO;
        // Starts at 128 bits and moves down 8 bits per byte, so the first of the 16 bytes lands in
        // bits 127–120.
        int shift = 16 * 8;

        for (byte b : address.getAddress()) {
            shift -= 8;
            // The & 0xff mask stops negative bytes from sign-extending into higher bits.
            addr = addr.add(BigInteger.valueOf(b & 0xff).shiftLeft(shift));
        }

        // isIpv4 keeps its default false here, so the IPv6 bit width and formatting apply.
        this.address = addr;

    }

    public IpNetwork(BigInteger address, int prefixLength, boolean isStrict, boolean isIpv4) {
        this.address = address;
        this.prefixLength = prefixLength;
        this.isStrict = isStrict;
        this.isIpv4 = isIpv4;
    }

    public BigInteger getNetworkAddress() {
        if (this.network == null) {
            BigInteger addr = this.address;
            int pLen = this.isIpv4 ? 32 - this.prefixLength : 128 - this.prefixLength;

            for (int i = 0; i < pLen; ++i) {
                addr = addr.clearBit(i);
            }

            this.network = addr;
        }

        return this.network;
    }

    public BigInteger getBroadcastAddress() {
        if (this.broadcast == null) {
            BigInteger addr = this.address;
            int newBits = this.isIpv4 ? 32 - this.prefixLength : 128 - this.prefixLength;

            for (int i = 0; i < newBits; ++i) {
                addr = addr.setBit(i);
            }

            this.broadcast = addr;
        }

        return this.broadcast;
    }

    //方法检查当前网络是否包含另一个网络
    public boolean contains(IpNetwork other) {
        BigInteger netStart = this.getNetworkAddress();
        BigInteger netEnd = this.getBroadcastAddress();
        BigInteger otherNetStart = other.getNetworkAddress();
        BigInteger otherNetEnd = other.getBroadcastAddress();
        boolean gtStart = netStart.compareTo(otherNetStart) != 1;
        boolean ltEnd = netEnd.compareTo(otherNetEnd) != -1;
        return gtStart && ltEnd;
    }

    //方法将该网络的 IPv4 地址转换为字符串表示
    public String toIpv4String() {
        // Each shift and % 256 picks one octet of the 32-bit value. Example: 3232235777 gives
        // 192.168.1.1.
        long ip = this.address.longValue();
        return (ip >> 24) % 256L +
                "." +
                (ip >> 16) % 256L +
                "." +
                (ip >> 8) % 256L +
                "." +
                ip % 256L;
    }

    @Override
    public int compareTo(Object o) {
        IpNetwork other = (IpNetwork) o;
        int result = this.getNetworkAddress().compareTo(other.getNetworkAddress());
        if (result == 0) {
            if (this.prefixLength > other.prefixLength) {
                return -1;
            }

            if (other.prefixLength == this.prefixLength) {
                return 0;
            }

            return 1;
        }

        return result;
    }

    public String toIpv6String() {
        BigInteger remainder = this.address;
        String address = null;
        boolean first = true;
        int groups = 0;

        // Walks 16-bit groups from the lowest one upward and stops once the remainder is zero.
        // Leading zero groups are therefore never visited, and groups counts only the groups seen.
        while (remainder.compareTo(BigInteger.ZERO) == 1) {
            long value = remainder.mod(BigInteger.valueOf(0x10000L)).longValue();

            if (address != null || value != 0L) {
                // Low zero groups are skipped until the first non-zero group, which then starts
                // from ":" so the text ends in "::". Example: 2001:db8:: becomes "db8::", then
                // "2001:db8::".
                if (address == null && !first) {
                    address = ":";
                }

                if (first) {
                    address = String.format(Locale.US, "%x", value, address);
                } else {
                    address = String.format(Locale.US, "%x:%s", value, address);
                }
            }

            remainder = remainder.shiftRight(16);
            first = false;
            groups++;
        }

        // Address zero never enters the loop and gives "::".
        if (address == null) {
            address = "::";
        } else if (groups < 8) {
            // When fewer than 8 groups were visited, the missing high groups are either spelled
            // out as "0:" (if "::" is already used at the low end) or folded into a leading "::".
            // Example: ::1 visits one group, giving "1", then "::1".
            if (address.contains("::")) {
                while (groups++ < 8) {
                    address = "0:" + address;
                }
            } else {
                address = "::" + address;
            }
        }

        return address;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IpNetwork)) {
            return super.equals(obj);
        } else {
            IpNetwork other = (IpNetwork) obj;
            return this.prefixLength == other.prefixLength && other.getNetworkAddress().equals(this.getNetworkAddress());
        }
    }

    @Override
    public String toString() {
        if (this.isIpv4) {
            return this.toIpv4String() + '/' + this.prefixLength;
        } else {
            return this.toIpv6String() + '/' + this.prefixLength;
        }
    }
}
