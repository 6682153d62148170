/*
 * Describes one reward by amount, name, role and type, all nullable.
 */
package models

data class TryVipInfoData(
        val reward_amount:Int?,
        val reward_name:String?,
        val reward_role:String?,
        val reward_type:Int?
){

}
