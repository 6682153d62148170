/*
 * Maps RunMode ordinals to case numbers: Main to 1, Pure to 2, any other constant to 0.
 */
package unnamed;

import app.acc.domain.RunMode;

public abstract class ModeSwitchMap {
    public static final int[] modeByOrdinal;

    static {
        int[] iArr = new int[RunMode.values().length];
        try {
            iArr[RunMode.Main.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[RunMode.Pure.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        modeByOrdinal = iArr;
    }
}
