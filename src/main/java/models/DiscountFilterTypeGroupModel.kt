/*
 * Describes a named group of filter choices, flagged as allowing multiple selections or not;
 * copyNewInstance yields a copy whose children can be checked independently of the source.
 */
package models

class DiscountFilterTypeGroupModel (val name: String = "",
                                    var isSupportMultiple: Boolean = false,
                                    val list: ArrayList<DiscountFilterTypeChildModel>) {

    /**
     * Each child is rebuilt, so changing isChecked on the copy leaves the original group
     * unchanged.
     */
    fun copyNewInstance(): DiscountFilterTypeGroupModel {
        val newList: ArrayList<DiscountFilterTypeChildModel> = ArrayList()
        for (model in list) {
            newList.add(
                DiscountFilterTypeChildModel(
                    model.name,
                    model.code,
                    model.type,
                    model.isChecked
                )
            )
        }

        return  DiscountFilterTypeGroupModel(
            name,
            isSupportMultiple,
            newList
        )
    }

    class DiscountFilterTypeChildModel (val name: String?, val code: String?, val type: String?, var isChecked: Boolean = false) {

    }

}
