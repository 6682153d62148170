// Stand-in for MPAndroidChart (not served by any registry): MPPointF, a point with
// float coordinates, as the project's chart/data interfaces name it (icon offsets).
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
