// Stand-in for MPAndroidChart (not served by any registry): IFillFormatter. Only named
// as a type by the project's chart/data interfaces; this stand-in fills down to the bottom of the
// plot, so nothing of it is called.
package com.github.mikephil.charting.formatter;

public interface IFillFormatter {
}
