/* Stand-in for the maker's native VPN core (net.qyproxy.vpn, a SWIG binding; cannot run here): the SWIG wrapper of a native std::vector<std::string>; here it holds a Java list. */
package net.qyproxy.vpn;

import java.util.ArrayList;
import java.util.List;

public class SWIGTYPE_p_std__vectorT_std__string_t {
    private final List<String> values;

    public SWIGTYPE_p_std__vectorT_std__string_t(List<String> values) {
        this.values = new ArrayList<>(values);
    }
}
