/*
 * Base for archive decoders. Each subclass implements decode to wrap a compressed input stream,
 * and passes the option types it accepts to the constructor; getOptions returns null unless
 * overridden.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public abstract class ArchiveCoder {
    public final Class<?>[] methodClasses;

    public abstract InputStream decode(String archiveName, InputStream in, long uncompressedLength, CoderOptions coder, byte[] password, int maxMemoryLimitInKb) throws IOException;

    public ArchiveCoder(Class<?>... methodClasses) {
        this.methodClasses = methodClasses;
    }

    public Object getOptions(CoderOptions options) throws IOException {
        return null;
    }
}
