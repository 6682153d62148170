// Stand-in for MPAndroidChart (not served by any registry): a pie chart's entry (a value and its label); the
// project's chart/data interfaces name it as their entry type.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
