/*
 * Keeps the caller's AtomicBoolean and AtomicReference as final fields, so changes made through
 * them are seen by every holder of those same instances.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class StateHolder {
    public final AtomicBoolean flag;
    public final AtomicReference reference;

    public StateHolder(AtomicBoolean aFlag, AtomicReference aCoRegistryRef) {
        this.flag = aFlag;
        this.reference = aCoRegistryRef;
    }
}
