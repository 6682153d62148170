/*
 * Builds two ordinal-to-case-number tables, one for the server domain environment enum (1 to 4)
 * and one for the app environment enum (1 to 9). Each table has one slot per constant of its enum.
 * Unlisted constants read 0. Every assignment is wrapped on its own so that a NoSuchFieldError for
 * a constant absent at runtime skips only that slot.
 */
package unnamed;

import com.jy.acc.sdk.utils.JyAccConfig;

import app.acc.domain.AccEnvironment;

public abstract class EnumSwitchMaps {
    public static final int[] serverDomainEnvByOrdinal;
    public static final int[] appChannelByOrdinal;

    static {
        // Sized from values().length, so any constant added to the enum later maps to 0 rather
        // than going out of bounds.
        int[] iArr = new int[JyAccConfig.JyAccServerDomainEnv.values().length];
        try {
            iArr[JyAccConfig.JyAccServerDomainEnv.Debug.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[JyAccConfig.JyAccServerDomainEnv.Release.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[JyAccConfig.JyAccServerDomainEnv.DebugOverseas.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[JyAccConfig.JyAccServerDomainEnv.ReleaseOverseas.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        serverDomainEnvByOrdinal = iArr;
        // The second table is filled the same way, but independently; a failure in the first table
        // never affects it.
        int[] iArr2 = new int[AccEnvironment.values().length];
        try {
            iArr2[AccEnvironment.Dolphin.ordinal()] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[AccEnvironment.LagoConsole.ordinal()] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr2[AccEnvironment.SixFast.ordinal()] = 3;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr2[AccEnvironment.QyMobile.ordinal()] = 4;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr2[AccEnvironment.IpDodo.ordinal()] = 5;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr2[AccEnvironment.LagoMobile.ordinal()] = 6;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            iArr2[AccEnvironment.SdkExternal.ordinal()] = 7;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            iArr2[AccEnvironment.QyLjb.ordinal()] = 8;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            iArr2[AccEnvironment.SixFastTv.ordinal()] = 9;
        } catch (NoSuchFieldError unused13) {
        }
        appChannelByOrdinal = iArr2;
    }
}
