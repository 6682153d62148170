/*
 * Holds a single int constant, NONE, equal to zero.
 */
package unnamed;

public abstract class Constants {
    public static final int NONE = 0;
}
