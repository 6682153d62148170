/*
 * BubbleEntry data set contract with one float-taking void method, two float getters and one flag.
 */
package chart.data;

import com.github.mikephil.charting.data.BubbleEntry;

/**
 * 气泡图数据集接口。
 */
public interface IBubbleDataSet extends IBaseEntryDataSet<BubbleEntry> {

    void H0(float value);

    float S();

    float a();

    boolean e0();
}
