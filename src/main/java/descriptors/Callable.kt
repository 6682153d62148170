/*
 * Annotated, modifiable, named declaration that also names its dispatching ClassLike owner.
 */
package descriptors

public interface Callable : Annotated, Modifiable ,Identified{
    val dispatchOwner: ClassLike
}
