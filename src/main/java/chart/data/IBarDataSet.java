/*
 * Bar-chart data set contract over MPAndroidChart BarEntry, adding seven accessors to
 * IBaseEntryDataSet.
 */
package chart.data;

import com.github.mikephil.charting.data.BarEntry;

/**
 * 柱状图数据集接口。
 */
public interface IBarDataSet extends IBaseEntryDataSet<BarEntry> {

    int K();

    int K0();

    int Y0();

    boolean c1();

    String[] d1();

    int k();

    float t0();
}
