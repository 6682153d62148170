/*
 * Declaration carrying a visibility and three separate flags, abstract, final and open, which
 * nothing here keeps exclusive.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility

public interface Modifiable : DeclarationDescriptor {
    public val visibility: DescriptorVisibility

    public val isAbstract: Boolean

    public val isFinal: Boolean

    public val isOpen: Boolean
}
