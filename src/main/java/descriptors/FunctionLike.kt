/*
 * Generic callable exposing its value parameters as an ordered list.
 */
package descriptors

public interface FunctionLike : Callable, Generic {
    /** Value-parameter list. */
    public val valueParameters: List<ParamRef>
}
