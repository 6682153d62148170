// Stand-in for MPAndroidChart (not served by any registry): YAxis (with the obfuscated setter names
// the app calls). Nested AxisDependency is YAxis.AxisDependency. The chart reads these settings
// when it draws the grid and the labels of this axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class YAxis extends ComponentBase {

    /** YAxis.AxisDependency: the side whose scale a data set is plotted against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    private ValueFormatter mValueFormatter;
    private float mGridLineWidth = 1f;
    private float mGridDashLength = 0f;
    private float mGridDashSpace = 0f;
    private float mGridDashPhase = 0f;
    private int mGridColor = 0xFFA0A0A0;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mCustomMaximum = false;
    private boolean mCustomMinimum = false;
    private float mAxisMaximum = 0f;
    private float mAxisMinimum = 0f;
    private int mLabelCount = 6;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** setGridLineWidth, in dp. */
    public void p0(float width) {
        mGridLineWidth = width;
    }

    /** enableGridDashedLine(lineLength, spaceLength, phase), in dp. */
    public void r(float lineLength, float spaceLength, float phase) {
        mGridDashLength = lineLength;
        mGridDashSpace = spaceLength;
        mGridDashPhase = phase;
    }

    /** setGridColor. */
    public void n0(int color) {
        mGridColor = color;
    }

    /** setDrawGridLines. */
    public void h0(boolean enabled) {
        mDrawGridLines = enabled;
    }

    /** setDrawAxisLine. */
    public void g0(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    /** setTextSize, in dp. */
    public void i(float size) {
        mTextSize = size;
    }

    /** setTextColor. */
    public void h(int color) {
        mTextColor = color;
    }

    /** setAxisMaximum. */
    public void c0(float max) {
        mCustomMaximum = true;
        mAxisMaximum = max;
    }

    /** setAxisMinimum. */
    public void e0(float min) {
        mCustomMinimum = true;
        mAxisMinimum = min;
    }

    /** setLabelCount: the number of grid lines and labels, at least 2. */
    public void q0(int count) {
        mLabelCount = Math.max(2, count);
    }

    // Read by the chart while drawing.

    public float gridLineWidth() { return mGridLineWidth; }
    public float gridDashLength() { return mGridDashLength; }
    public float gridDashSpace() { return mGridDashSpace; }
    public float gridDashPhase() { return mGridDashPhase; }
    public int gridColor() { return mGridColor; }
    public boolean drawGridLines() { return mDrawGridLines; }
    public boolean drawAxisLine() { return mDrawAxisLine; }
    public int labelCount() { return mLabelCount; }
    public float textSize() { return mTextSize; }
    public int textColor() { return mTextColor; }

    /** The lower end of the scale: the set minimum, else the smallest value given. */
    public float resolveMin(float dataMin) {
        return mCustomMinimum ? mAxisMinimum : dataMin;
    }

    /** The upper end of the scale: the set maximum, else the largest value given. */
    public float resolveMax(float dataMax) {
        return mCustomMaximum ? mAxisMaximum : dataMax;
    }

    /** The label text of a value on this axis. */
    public String label(float value) {
        if (mValueFormatter != null) {
            return mValueFormatter.getFormattedValue(value);
        }
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
