/*
 * Pairs a selection flag with a status text; both stay mutable.
 */
package models

data class UpdateStatusModel(
        public var isSelect:Boolean,
        public var status:String
) {
    override fun toString(): String {
        return "UpdateStatusModel(isSelect=$isSelect, status=$status)"
    }
}
