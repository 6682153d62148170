/*
 * Builds server domains where each set bit of i replaces an argument with a default.
 */
package unnamed;

import com.jy.acc.sdk.utils.JyAccConfig;

public abstract class ServerDomainsFactory {
    public static JyAccConfig.JyAccServerDomains create(String str, String str2, String str3, String str4, String str5, int i) {
        if ((i & 1) != 0) {
            // Bit 1 substitutes a fixed URL; bits 2, 4, 8 and 16 make str2 to str5 copy str, so
            // with i 31 all five equal that URL.
            str = "http://x.x.x";
        }
        if ((i & 2) != 0) {
            str2 = str;
        }
        if ((i & 4) != 0) {
            str3 = str;
        }
        if ((i & 8) != 0) {
            str4 = str;
        }
        if ((i & 16) != 0) {
            str5 = str;
        }
        // str also fills the last two slots.
        return new JyAccConfig.JyAccServerDomains(str, str2, str3, str4, str5, str, str);
    }
}
