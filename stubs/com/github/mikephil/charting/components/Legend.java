// Stand-in for MPAndroidChart (not served by any registry): Legend, as the project's chart/data
// interfaces name it. When enabled, the chart draws one coloured square and the label
// of each data set under the plot. Nested LegendForm is Legend.LegendForm.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /** Legend.LegendForm: the shape drawn before each label. */
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }
}
