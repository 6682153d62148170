/*
 * Middle layer between IBaseEntryDataSet and the line-radar, scatter and candle interfaces, adding
 * a DashPathEffect accessor, two flags and a float.
 */
package chart.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

/**
 * 折线、散点、蜡烛和雷达数据集共用的中间接口。
 *
 * @param <T> 数据集包含的Entry类型
 */
public interface ILineScatterCandleRadarDataSet<T extends Entry> extends IBaseEntryDataSet<T> {

    DashPathEffect R0();

    boolean a0();

    boolean n1();

    float v0();
}
