/*
 * Named declaration holding a constant value of any type, possibly null.
 */
package descriptors

public interface ConstantHolder : Named{
    public val value: Any?
}
