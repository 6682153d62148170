/*
 * Describes a class-like classifier with modifiers and generics, exposing its constructors,
 * nesting, companion status and value, fun and expect flags.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

public interface ClassLike : ClassifierDescriptor, Modifiable, Generic {

    val isCompanion: Boolean

    /**
     * Nullable, so it holds SOURCE, BINARY or null.
     */
    val kind: ElementOrigin?

    val classIdName: FqName?

    val constructors: Collection<FunctionLike>

    val nestedClasses: Collection<TypeAliasDecl>

    val outerClass: ClassLike?

    val isValue: Boolean

    val isFun: Boolean

    val isExpect: Boolean

    val typeParameterList: Collection<ValueParameter>

    val nestedNames: Collection<Name>

    val sealedSubclasses: Collection<FunctionDecl>

}
