/*
 * IChartDataSet plus one int accessor; the bar, bubble and line-family interfaces extend it.
 */
package chart.data;

import com.github.mikephil.charting.data.Entry;

/**
 * 柱状、折线、散点、蜡烛和气泡数据集共用的中间接口。
 *
 * @param <T> 数据集包含的Entry类型
 */
public interface IBaseEntryDataSet<T extends Entry> extends IChartDataSet<T> {

    int e1();
}
