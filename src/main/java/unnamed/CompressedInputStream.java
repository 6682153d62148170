/*
 * Abstract InputStream base that adds no members.
 */
package unnamed;

import java.io.InputStream;

public abstract class CompressedInputStream extends InputStream {
}
