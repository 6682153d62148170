// Stand-in for MPAndroidChart (not served by any registry): the formatter of axis labels and values; by
// default a value is shown with one decimal.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public abstract class ValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }
}
