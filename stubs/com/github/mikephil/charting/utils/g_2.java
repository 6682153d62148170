// Stand-in for MPAndroidChart (not served by any registry): MPPointF (obfuscated name g_2), a point with
// float coordinates, as the project's chart/data interfaces name it (icon offsets).
package com.github.mikephil.charting.utils;

public class g_2 {

    public float x;
    public float y;

    public g_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
