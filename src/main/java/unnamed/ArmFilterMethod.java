/*
 * Wraps the input in a BufferedFilterInputStream with a new ArmConverter per call, so streams
 * never share position state.
 */
package unnamed;

import java.io.InputStream;

public final class ArmFilterMethod extends FilterMethod {
    @Override
    public final InputStream wrapStream(InputStream in, ArrayCache arrayCache) {
        return new BufferedFilterInputStream(in, new ArmConverter());
    }
}
