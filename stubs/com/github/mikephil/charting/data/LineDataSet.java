// Stand-in for MPAndroidChart (not served by any registry): one line of a line chart: its entries and how
// they are drawn, with the obfuscated setter names the app calls (w2, v2, f2, O0, x1, X).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    private Mode mode = Mode.LINEAR;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int color = Color.rgb(140, 234, 255);
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private float lineWidth = 1f;
    private boolean drawFilled = false;
    private Drawable fillDrawable;
    private int fillColor = Color.rgb(140, 234, 255);
    private int fillAlpha = 85;
    private boolean drawValues = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<Entry>() : entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public String getLabel() {
        return label;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode == null ? Mode.LINEAR : mode;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public int getColor() {
        return color;
    }

    /** setDrawCircles. */
    public void w2(boolean enabled) {
        drawCircles = enabled;
    }

    /** setDrawCircleHole. */
    public void v2(boolean enabled) {
        drawCircleHole = enabled;
    }

    /** setLineWidth, in dp (kept between 0.2 and 10 like the real one). */
    public void f2(float width) {
        lineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    /** setDrawFilled: fill the area under the line. */
    public void O0(boolean enabled) {
        drawFilled = enabled;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    /** setFillColor: used for the fill when no fill drawable is set. */
    public void x1(int color) {
        fillColor = color;
    }

    /** setDrawValues: draw each entry's value above its point. */
    public void X(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
