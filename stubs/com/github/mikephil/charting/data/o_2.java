// Stand-in for MPAndroidChart (not served by any registry): LineDataSet as the project's chart/data
// interfaces name it (obfuscated o_2). Only its nested enum a_2, LineDataSet.Mode, is named there;
// the app's code draws with LineDataSet and LineDataSet.Mode.
package com.github.mikephil.charting.data;

public final class o_2 {

    private o_2() {
    }

    /** LineDataSet.Mode: how the line between entries is drawn. */
    public enum a_2 {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }
}
