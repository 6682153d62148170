/*
 * Abstract FilterOutputStream; the no-argument constructor leaves the wrapped stream null, so
 * inherited write methods have nothing to delegate to unless a subclass overrides them.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;

public abstract class NullableFilterOutputStream extends FilterOutputStream {

    public NullableFilterOutputStream(ByteArrayOutputStream outputStream) {
        super(outputStream);
    }

    public NullableFilterOutputStream() {
        super(null);
    }
}
