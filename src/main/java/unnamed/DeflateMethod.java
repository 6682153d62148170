package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * Raw Deflate decoder of 7z.
 */
public final class DeflateMethod extends ArchiveCoder {
    public DeflateMethod() {
        super(Number.class);
    }

    @Override
    public final InputStream decode(String archiveName, InputStream in, long uncompressedLength, CoderOptions coder, byte[] password, int maxMemoryLimitInKb) {
        // A raw (nowrap) Inflater wants one byte past the data, so a zero byte follows the input.
        InputStream padded = new SequenceInputStream(in, new ByteArrayInputStream(new byte[1]));
        final Inflater inflater = new Inflater(true);
        return new InflaterInputStream(padded, inflater) {
            @Override
            public void close() throws IOException {
                try {
                    super.close();
                } finally {
                    inflater.end();
                }
            }
        };
    }
}
