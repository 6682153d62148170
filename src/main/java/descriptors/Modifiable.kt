package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.j1_2

/**
 * isAbstract, isFinal and isOpen are separate flags; this interface does not tie them together.
 */
public interface Modifiable : DeclarationDescriptor {
    public val visibility: j1_2

    public val isAbstract: Boolean

    public val isFinal: Boolean

    public val isOpen: Boolean
}
