package adapter

/**
 * Both fields are mutable and part of equals and hashCode, so edits change equality.
 */
data class DiscountTopBean(
    private var name: String,
    var select: Boolean,
) {
    /** The list screens read and write the name as label. */
    var label: String
        get() = name
        set(value) {
            name = value
        }

    fun getName() = name
    fun setName(n:String) {
        name = n
    }
    @JvmName("getSelectFn")
    fun getSelect() = select
    @JvmName("setSelectFn")
    fun setSelect(s: Boolean){
        select = s
    }
}
