package adapter

/**
 * Being a data class, equals and hashCode include select, so toggling it changes equality.
 */
data class DiscountSelectBean(
    private val name: String,
    private var select: Boolean,
) {
    fun getLabel() = name
    fun getSelect() = select
    /**
     * Mutates in place; rebinding the view is up to the caller.
     */
    fun setSelect(s: Boolean){
        select = s
    }
}
