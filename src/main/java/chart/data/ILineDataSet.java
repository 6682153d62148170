package chart.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.o_2;

/**
 * 折线图数据集接口。
 */
public interface ILineDataSet extends ILineRadarDataSet<Entry> {

    /**
     * The entry type is plain Entry.
     */
    float D0();

    o_2.a_2 b();

    /**
     * b0() and l() are marked deprecated, so compilers warn wherever they are called or
     * implemented.
     */
    @Deprecated
    boolean b0();

    int f0();

    int f1(int value);

    boolean i1();

    float k1();

    @Deprecated
    boolean l();

    com.github.mikephil.charting.formatter.f_2 l0();

    boolean m();

    int o();

    boolean r1();

    float s();

    DashPathEffect x0();
}
