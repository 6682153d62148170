/*
 * Builds a lookup from the ordinal of a connection-status enum constant to a fixed case number
 * from 1 to 10. Constants not listed here keep the value 0. Each assignment sits in its own try
 * block, so a constant missing from the enum loaded at runtime leaves only its slot at 0 and does
 * not stop the rest.
 */
package unnamed;

import com.jy.common.core.JyAccConnectionStatus;

public abstract class ConnectionStatusSwitchMap {
    public static final int[] connectionStatusByOrdinal;

    static {
        // The array is sized to the enum's current constant count, so ordinals that are not
        // assigned below still index safely and read 0.
        int[] iArr = new int[JyAccConnectionStatus.values().length];
        try {
            iArr[JyAccConnectionStatus.LEVEL_VPN_NOT_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[JyAccConnectionStatus.LEVEL_VPN_CONNECTING_TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[JyAccConnectionStatus.LEVEL_VPN_CONFIG_VPN_TIMEOUT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[JyAccConnectionStatus.LEVEL_VPN_CONFIG_VPN_FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[JyAccConnectionStatus.LEVEL_VPN_AUTH_FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[JyAccConnectionStatus.LEVEL_VPN_CONFIG_FAIL.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[JyAccConnectionStatus.LEVEL_VPN_SYS_REVOKE.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[JyAccConnectionStatus.LEVEL_VPN_FORCE_OFFLINE.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr[JyAccConnectionStatus.LEVEL_VPN_DISCONNECTED.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr[JyAccConnectionStatus.LEVEL_VPN_CONNECTED_TIMEOUT.ordinal()] = 10;
        } catch (NoSuchFieldError unused10) {
        }
        // Published only after all slots are filled, so readers never see a partly built table.
        connectionStatusByOrdinal = iArr;
    }
}
