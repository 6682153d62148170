package unnamed;

/**
 * Digest algorithms by the names java.security.MessageDigest knows them.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public enum Algorithm {
        MD5("MD5");

        private final String algorithmName;

        Algorithm(String algorithmName) {
            this.algorithmName = algorithmName;
        }

        /** The name to pass to MessageDigest.getInstance. */
        public String algorithmName() {
            return algorithmName;
        }
    }
}
