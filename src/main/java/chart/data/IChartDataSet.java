/*
 * Root contract of the chart data set interfaces here, generic over the MPAndroidChart Entry
 * subtype T, so members that take or return entries are typed per chart kind. Its members mix
 * queries for a typeface, color lists, GradientColor values, an IValueFormatter, a
 * YAxis.AxisDependency, a Legend.LegendForm, a DashPathEffect and an MPPointF with void mutators.
 * Several lookups take two floats plus a DataSet.Rounding mode and return an index or a T. Every
 * other interface in this package extends it, IPieDataSet directly and the rest through
 * IBaseEntryDataSet, so an implementation must supply all of these members as well as its own.
 */
package chart.data;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;

import model.GradientColor;

import java.util.List;

/**
 * 图表数据集的基础接口。
 *
 * @param <T> 数据集包含的Entry类型
 */
public interface IChartDataSet<T extends Entry> {

    float A0();

    void B(boolean enabled);

    Typeface C();

    float C0();

    boolean E(T entry);

    int F(int value);

    boolean G(T entry);

    int G0(int value);

    void I(float value);

    List<Integer> J();

    boolean L0();

    void M(float first, float second);

    boolean M0(T entry);

    int N0(float first, float second, DataSet.Rounding mode);

    List<T> O(float value);

    void P();

    void P0(IValueFormatter formatter);

    List<GradientColor> Q();

    T Q0(float first, float second, DataSet.Rounding mode);

    boolean T();

    com.github.mikephil.charting.components.YAxis.AxisDependency V();

    void V0(List<Integer> values);

    boolean W(int value);

    void W0(com.github.mikephil.charting.utils.MPPointF value);

    void X(boolean enabled);

    int Z();

    float a1();

    void c(boolean enabled);

    void clear();

    void e(com.github.mikephil.charting.components.YAxis.AxisDependency value);

    float g();

    int g1();

    int h(T entry);

    com.github.mikephil.charting.utils.MPPointF h1();

    boolean isVisible();

    boolean j1();

    float k0();

    void l1(T entry);

    boolean m0(float value);

    GradientColor m1(int index);

    com.github.mikephil.charting.components.Legend.LegendForm n();

    DashPathEffect o0();

    void o1(String text);

    String p();

    T p0(float first, float second);

    float q();

    boolean r0();

    boolean removeFirst();

    boolean removeLast();

    void s0(Typeface typeface);

    void setVisible(boolean visible);

    int t(int value);

    int u0();

    IValueFormatter v();

    GradientColor w0();

    T x(int index);

    float y();

    void y0(int value);
}
