package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A filter that can wrap a stream of filtered data in a decoding stream.
 */
public abstract class StreamFilter {

    public abstract InputStream wrapStream(InputStream in, ArrayCache arrayCache) throws IOException;
}
