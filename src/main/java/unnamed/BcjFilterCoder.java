/*
 * Adapts a FilterMethod to the ArchiveCoder interface. decode ignores the length, options,
 * password and memory limit, and only wraps the stream with the filter using the default array
 * cache.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class BcjFilterCoder extends ArchiveCoder {
    public final StreamFilter filter;

    public BcjFilterCoder(FilterMethod bcjFilter) {
        super(new Class[0]);
        this.filter = bcjFilter;
    }

    @Override
    public final InputStream decode(String archiveName, InputStream in, long uncompressedLength, CoderOptions coder, byte[] password, int maxMemoryLimitInKb) throws IOException {
        try {
            StreamFilter filterStreamFilter = this.filter;
            return filterStreamFilter.wrapStream(in, ArrayCache.defaultCache);
        } catch (AssertionError e) {
            throw new IOException("BCJ filter used in " + archiveName + " needs XZ for Java > 1.4 - see https://commons.apache.org/proper/commons-compress/limitations.html#7Z", e);
        }
    }
}
