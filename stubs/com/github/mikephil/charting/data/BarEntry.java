// Stand-in for MPAndroidChart (not served by any registry): a bar chart's entry; the project's
// chart/data interfaces name it as their entry type.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
