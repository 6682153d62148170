package adapter

/**
 * Both fields are mutable and part of equals and hashCode, so edits change equality.
 */
data class DiscountTopBean(
    private var name: String,
    private var select: Boolean,
) {
    fun getName() = name
    fun setName(n:String) {
        name = n
    }
    fun getSelect() = select
    fun setSelect(s: Boolean){
        select = s
    }
}
