/*
 * Radar data set contract over RadarEntry on the line-radar layer, adding a boolean-taking void
 * method plus int, float and flag accessors.
 */
package chart.data;

import com.github.mikephil.charting.data.RadarEntry;

/**
 * 雷达图数据集接口。
 */
public interface IRadarDataSet extends ILineRadarDataSet<RadarEntry> {

    void U0(boolean enabled);

    float c0();

    int d();

    int i();

    float i0();

    int j0();

    boolean q0();

    float r();
}
