package models

/**
 * Only userPwdStr is var, so it can be set after construction.
 */
data class PwdLoginSuccessV2Model(
    //用户邮箱
    val email: String? = null,//default null
    val login_credential: String? = null,//default null
    val member_id: String? = null,//default null
    val member_name: String? = null,//default null
    //用户手机号
    val mobile: String? = null,//default null
    val user_type: Int? = null,//default null
    val member_pay_flag: Int? = null,//default null
    val new_register: Int? = null,//default null
    var userPwdStr:String?=null,
)
