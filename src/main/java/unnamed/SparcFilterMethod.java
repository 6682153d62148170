package unnamed;

import java.io.InputStream;

public final class SparcFilterMethod extends FilterMethod {
    @Override
    public final InputStream wrapStream(InputStream in, ArrayCache arrayCache) {
        // New converter per stream; BranchConverter undoes SPARC call conversion.
        return new BufferedFilterInputStream(in, new BranchConverter());
    }
}
