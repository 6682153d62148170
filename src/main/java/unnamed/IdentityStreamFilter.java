/*
 * Pass-through coder whose decode returns the given input stream as is, ignoring every other
 * argument.
 */
package unnamed;

import java.io.InputStream;

public final class IdentityStreamFilter extends ArchiveCoder {
    public IdentityStreamFilter() {
        super();
    }

    @Override
    public final InputStream decode(String codecName, InputStream inArray, long outOffset, CoderOptions options, byte[] properties, int length) {
        return inArray;
    }
}
