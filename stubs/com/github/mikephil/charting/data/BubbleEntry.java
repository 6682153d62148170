// Stand-in for MPAndroidChart (not served by any registry): a bubble chart's entry; the project's
// chart/data interfaces name it as their entry type.
package com.github.mikephil.charting.data;

public class BubbleEntry extends Entry {

    public BubbleEntry(float x, float y) {
        super(x, y);
    }
}
