/*
 * Declares host calls looked up by name: code values, key strings, drawable and string resource
 * ids, debug output, and VPN support, connection and start.
 */
package unnamed;

public interface AccSdkBridge {

    int getAccCodeValue(String codeName);

    String getAccKeyString(String keyName);

    void debugPrintln(String message);

    boolean isSupportPureAcc();

    boolean isSystemVpnConnected();

    void execStartVpnService();

    int getDrawableIcon(String resourceName);

    int getResourceStr(String stringName);
}
