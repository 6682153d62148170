// Stand-in for MPAndroidChart (not served by any registry): the x axis; it draws its labels under the chart
// when enabled.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
