// Stand-in for MPAndroidChart (not served by any registry): PieDataSet. Only its nested enum
// ValuePosition, PieDataSet.ValuePosition, is named (by the project's chart/data interfaces).
package com.github.mikephil.charting.data;

public final class PieDataSet {

    private PieDataSet() {
    }

    /** PieDataSet.ValuePosition: where a slice's value is drawn. */
    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }
}
