// Stand-in for MPAndroidChart (not served by any registry): PieDataSet (obfuscated name s_2). Only its
// nested enum a_2, PieDataSet.ValuePosition, is named (by the project's chart/data interfaces).
package com.github.mikephil.charting.data;

public final class s_2 {

    private s_2() {
    }

    /** PieDataSet.ValuePosition: where a slice's value is drawn. */
    public enum a_2 {
        INSIDE_SLICE, OUTSIDE_SLICE
    }
}
