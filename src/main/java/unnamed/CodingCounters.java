/*
 * Mutable holder of three public long counters, each starting at zero.
 */
package unnamed;

public final class CodingCounters {
    public long count0;
    public long count1;
    public long count2;
}
