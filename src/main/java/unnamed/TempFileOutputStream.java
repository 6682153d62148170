/*
 * Writes to a new temporary file, which the JVM deletes on normal exit; the file is set as the
 * wrapped out stream.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class TempFileOutputStream extends NullableFilterOutputStream {
    public TempFileOutputStream() throws IOException {
        File file = File.createTempFile("commons-compress", "packtemp");
        file.deleteOnExit();
        this.out = Files.newOutputStream(file.toPath());
    }
}
