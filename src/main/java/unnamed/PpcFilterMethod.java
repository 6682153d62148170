/*
 * Wraps the input in a BufferedFilterInputStream with a new PpcConverter per call; the arrayCache
 * argument is not used.
 */
package unnamed;

import java.io.InputStream;

public final class PpcFilterMethod extends FilterMethod {
    @Override
    public final InputStream wrapStream(InputStream in, ArrayCache arrayCache) {
        return new BufferedFilterInputStream(in, new PpcConverter());
    }
}
