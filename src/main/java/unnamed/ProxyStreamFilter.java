/*
 * Filter method that wraps a stream in a buffered filter applying an ArmThumbConverter; arrayCache
 * is unused.
 */
package unnamed;

import java.io.InputStream;

public final class ProxyStreamFilter extends FilterMethod {
    @Override
    public final InputStream wrapStream(InputStream stream, ArrayCache arrayCache) {
        return new BufferedFilterInputStream(stream, new ArmThumbConverter());
    }
}
