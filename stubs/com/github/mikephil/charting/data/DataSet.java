// Stand-in for MPAndroidChart (not served by any registry): DataSet. Only its nested enum Rounding,
// DataSet.Rounding, is named (by the project's chart/data interfaces).
package com.github.mikephil.charting.data;

public final class DataSet {

    private DataSet() {
    }

    /** DataSet.Rounding: which entry to pick when an x value falls between two entries. */
    public enum Rounding {
        UP, DOWN, CLOSEST
    }
}
