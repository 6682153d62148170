// Stand-in for MPAndroidChart (not served by any registry): a radar chart's entry; the project's
// chart/data interfaces name it as their entry type.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public RadarEntry(float x, float y) {
        super(x, y);
    }
}
