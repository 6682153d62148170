// Stand-in for MPAndroidChart (not served by any registry): IValueFormatter (obfuscated name l_2): turns a
// value into the text drawn for it.
package com.github.mikephil.charting.formatter;

public interface l_2 {

    String getFormattedValue(float value);
}
