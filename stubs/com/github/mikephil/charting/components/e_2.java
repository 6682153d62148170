// Stand-in for MPAndroidChart (not served by any registry): Legend (obfuscated name e_2, as the project's
// chart/data interfaces write it). When enabled, the chart draws one coloured square and the label
// of each data set under the plot. Nested c_2 is Legend.LegendForm.
package com.github.mikephil.charting.components;

public class e_2 extends ComponentBase {

    /** Legend.LegendForm: the shape drawn before each label. */
    public enum c_2 {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }
}
