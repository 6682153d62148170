/*
 * Extended by ILineDataSet and IRadarDataSet, it adds a Drawable accessor, two ints, a float and
 * two boolean members to the line-scatter-candle-radar contract.
 */
package chart.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

/**
 * 折线图和雷达图数据集共用的接口。
 *
 * @param <T> 数据集包含的Entry类型
 */
public interface ILineRadarDataSet<T extends Entry> extends ILineScatterCandleRadarDataSet<T> {

    boolean E0();

    void O0(boolean enabled);

    int f();

    int g0();

    float j();

    Drawable u();
}
