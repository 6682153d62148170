package unnamed;

/**
 * Holds the shared array cache.
 */
public abstract class SharedBufferHolder {

	/**
	 * One process-wide cache shared by all of its users.
	 */
	public static final SoftArrayCache instance = new SoftArrayCache();

}
