/*
 * Bzip2 decoder built on Commons Compress. It declares Number as its option type, but decode uses
 * only the input stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class Bzip2Method extends ArchiveCoder {
    public Bzip2Method() {
        super(Number.class);
    }

    @Override
    public final InputStream decode(String archiveName, InputStream in, long uncompressedLength, CoderOptions coder, byte[] password, int maxMemoryLimitInKb) throws IOException {
        return new org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream(in);
    }
}
