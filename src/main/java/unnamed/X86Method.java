package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class X86Method extends FilterMethod {
    @Override
    public final InputStream wrapStream(InputStream in, ArrayCache arrayCache) throws IOException {
        // The x86 BCJ decoder of XZ for Java.
        return new org.tukaani.xz.X86Options().getInputStream(in);
    }
}
