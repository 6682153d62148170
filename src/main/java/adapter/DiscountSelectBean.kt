/*
 * Holds a private name exposed as label, plus a mutable select flag whose accessors get
 * JVM-renamed signatures.
 */
package adapter

data class DiscountSelectBean(
    private val name: String,
    var select: Boolean,
) {
    @get:JvmName("labelValue")
    val label: String get() = name

    fun getLabel() = name
    @JvmName("getSelectFn")
    fun getSelect() = select
    @JvmName("setSelectFn")
    fun setSelect(s: Boolean){
        select = s
    }
}
