// Stand-in for MPAndroidChart (not served by any registry): DataSet (obfuscated name m_2). Only its nested
// enum a_2, DataSet.Rounding, is named (by the project's chart/data interfaces).
package com.github.mikephil.charting.data;

public final class m_2 {

    private m_2() {
    }

    /** DataSet.Rounding: which entry to pick when an x value falls between two entries. */
    public enum a_2 {
        UP, DOWN, CLOSEST
    }
}
