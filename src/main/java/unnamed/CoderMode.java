/*
 * Wraps an int value; the shared instances NORMAL, FAST and BEST hold 0, 1 and 2.
 */
package unnamed;

public final class CoderMode {
    public final int value;

    public CoderMode(int value) {
        this.value = value;
    }

    public static final CoderMode NORMAL = new CoderMode(0);
    public static final CoderMode FAST = new CoderMode(1);
    public static final CoderMode BEST = new CoderMode(2);
}
