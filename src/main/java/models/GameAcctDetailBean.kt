/*
 * Data-only model pairing an optional tip title and id with a nested record of game metadata,
 * package name lists and execution settings.
 */
package models

/**
 * assist_tip_id falls back to 0 when the constructor omits it; both other fields are nullable.
 */
data class GameAcctDetailBean(
    val assist_tip_title:String?,
    val game_acct_detail:GameAcctDetail?,
    val assist_tip_id:Int=0
){

    /**
     * execute_target and execute_params are the only non-nullable properties here, so every
     * instance must supply both.
     */
    data class GameAcctDetail(
        val auto_exec:Int?,
        val block_domain:List<String>?,
        val cn_name:String?,
        val en_name:String?,
        val execute_target:String,
        val execute_params:String,
        val game_acct_permission:Int?,
        val game_desc:String?,
        val game_icon:String?,
        val game_id:Int?,
        val login_app_package_name_list:List<String>?,
        val other_package_name_list:List<String>?,
        val package_name:String?,
        val update_channel:String?,
        val use_http_proxy:Int?,
        val risk_reason:String?
    )
}
