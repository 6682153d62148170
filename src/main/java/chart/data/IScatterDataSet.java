/*
 * Scatter data set contract over plain Entry, adding an IShapeRenderer accessor and three numeric
 * accessors.
 */
package chart.data;

import com.github.mikephil.charting.data.Entry;

/**
 * 散点图数据集接口。
 */
public interface IScatterDataSet extends ILineScatterCandleRadarDataSet<Entry> {

    float D();

    int N();

    com.github.mikephil.charting.renderer.scatter.IShapeRenderer Z0();

    float q1();
}
