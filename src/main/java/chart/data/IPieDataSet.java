/*
 * Pie data set contract over PieEntry. It extends IChartDataSet directly rather than the
 * entry-based layer and adds two PieDataSet.ValuePosition accessors alongside float, int and flag
 * accessors.
 */
package chart.data;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * 饼图数据集接口。
 */
public interface IPieDataSet extends IChartDataSet<PieEntry> {

    float A();

    int F0();

    PieDataSet.ValuePosition I0();

    float L();

    float R();

    PieDataSet.ValuePosition S0();

    boolean T0();

    boolean X0();

    float b1();

    float h0();

    boolean w();

    float z();
}
