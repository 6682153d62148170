/*
 * Models a three-level tree of address entries, each with an integer code and a name: each Addres
 * holds Children, and each Children holds ChildrenX.
 */
package models

data class CityAddressModel(
        val address: List<Addres>
) {

    data class Addres(
            val children: List<Children>,
            val code: Int,
            val name: String
    )

    data class Children(
            val children: List<ChildrenX>,
            val code: Int,
            val name: String
    )

    /**
     * The leaf level has no children list, so the nesting stops at three levels.
     */
    data class ChildrenX(
            val code: Int,
            val name: String
    )
}
