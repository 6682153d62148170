/*
 * Line-chart data set contract over plain Entry, extending the line-radar layer with accessors for
 * a LineDataSet.Mode, an IFillFormatter, a DashPathEffect, floats, ints and flags. Two of its
 * flags are marked @Deprecated.
 */
package chart.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * 折线图数据集接口。
 */
public interface ILineDataSet extends ILineRadarDataSet<Entry> {

    float D0();

    LineDataSet.Mode b();

    @Deprecated
    boolean b0();

    int f0();

    int f1(int value);

    boolean i1();

    float k1();

    @Deprecated
    boolean l();

    com.github.mikephil.charting.formatter.IFillFormatter l0();

    boolean m();

    int o();

    boolean r1();

    float s();

    DashPathEffect x0();
}
