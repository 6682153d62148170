/*
 * Holds a dotted IPv4 address with a prefix length, given either directly or as a dotted netmask
 * converted to a prefix length. toString prints address/prefix.
 */
package unnamed;

import java.util.Locale;

public final class Subnet {
    public String address;
    public final int prefixLength;

    public Subnet(String address, String cidr) {
        this.address = address;
        long x = parseAddress(cidr) + 4294967296L;
        int cidr2 = 0;
        while ((1 & x) == 0) {
            x >>= 1;
            cidr2++;
        }
        long xOnes = 8589934591L >> cidr2;
        // A mask whose ones are not contiguous fails the comparison and falls back to 32.
        this.prefixLength = x == xOnes ? 32 - cidr2 : 32;
    }

    public Subnet(String address, int prefixLength) {
        this.prefixLength = prefixLength;
        this.address = address;
    }

    public static long parseAddress(String address) {
        // The first octet is parsed as a long so that shifting it by 24 cannot overflow an int.
        // Fewer than four parts or a non-numeric part throws.
        String[] parts = address.split("\\.");
        return (Long.parseLong(parts[0]) << 24) + (Integer.parseInt(parts[1]) << 16) + (Integer.parseInt(parts[2]) << 8) + Integer.parseInt(parts[3]);
    }

    @Override
    public final String toString() {
        Locale locale = Locale.ENGLISH;
        return this.address + "/" + this.prefixLength;
    }
}
