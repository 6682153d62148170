/*
 * Abstract cloneable transform whose subclasses wrap an InputStream, given an ArrayCache.
 */
package unnamed;

import java.io.InputStream;

public abstract class InputStreamTransform implements Cloneable {

    public abstract InputStream wrap(InputStream inputStream, ArrayCache arrayCache);
}
