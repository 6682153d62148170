/*
 * Named element that carries the KotlinType of its receiver.
 */
package descriptors

public interface ReceiverOwner : Named {
    public val receiverType: KotlinType
}
