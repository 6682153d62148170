/*
 * Candlestick data set contract over CandleEntry, built on the line-scatter-candle-radar layer. It
 * adds ten accessors, two of them returning a Paint.Style and one named getShadowColor.
 */
package chart.data;

import android.graphics.Paint;

import com.github.mikephil.charting.data.CandleEntry;

/**
 * 蜡烛图数据集接口。
 */
public interface ICandleDataSet extends ILineScatterCandleRadarDataSet<CandleEntry> {

    float B0();

    boolean H();

    Paint.Style J0();

    int U();

    boolean Y();

    int d0();

    int getShadowColor();

    float n0();

    int p1();

    Paint.Style z0();
}
