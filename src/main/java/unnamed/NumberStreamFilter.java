/*
 * Coder that passes Number.class to its base and whose decode wraps the input in a Commons
 * Compress Deflate64 decompressing stream, ignoring the other arguments.
 */
package unnamed;

import java.io.InputStream;

public final class NumberStreamFilter extends ArchiveCoder {
    public NumberStreamFilter() {
        super(Number.class);
    }

    @Override
    public final InputStream decode(String codecName, InputStream inArray, long outOffset, CoderOptions options, byte[] properties, int length) {
        return new org.apache.commons.compress.compressors.deflate64.Deflate64CompressorInputStream(inArray);
    }
}
