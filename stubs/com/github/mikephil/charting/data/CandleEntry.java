// Stand-in for MPAndroidChart (not served by any registry): a candle chart's entry; the project's
// chart/data interfaces name it as their entry type.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    public CandleEntry(float x, float y) {
        super(x, y);
    }
}
