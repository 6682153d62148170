package unnamed;

import java.io.InputStream;

public final class Ia64FilterMethod extends FilterMethod {
    @Override
    public final InputStream wrapStream(InputStream in, ArrayCache arrayCache) {
        // New converter per stream, so bundle positions start at zero.
        return new BufferedFilterInputStream(in, new Ia64Converter());
    }
}
