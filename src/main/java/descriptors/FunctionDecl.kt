/*
 * Generic callable with parameters and return type; hasExtensionReceiver is true only when
 * extensionReceiver is non-null.
 */
package descriptors

public interface FunctionDecl  : Callable, Generic {
    val isSuspend: Boolean

    val params: List<ParamRef>

    val returnType: KotlinType

    val extensionReceiver: Named?

    fun hasExtensionReceiver(): Boolean = extensionReceiver != null

}
