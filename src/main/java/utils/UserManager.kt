package utils

import models.UserMemberV2Model

/**
 * 网页与支付结果处使用的账号信息（取自 [MemberManager]）
 */
object UserManager {

    /** 用户分组（同 [MemberManager.AbGroup]） */
    object AbGroup {
        val GROUP_A = MemberManager.AbGroup.GROUP_A
        val GROUP_B = MemberManager.AbGroup.GROUP_B
    }

    fun isLogin(): Boolean = MemberManager.isLoggedIn()

    fun getToken(): String = MemberManager.getLoginCredential()

    fun getUid(): String = MemberManager.getUserUid()

    fun getLoginUserName(): String = MemberManager.getUserName()

    fun getPhoneNum(): String = MemberManager.getUserPhone()

    /** 打开登录页（hintMsg 为空时不提示） */
    fun showLoginPage(hintMsg: String?) {
        MemberManager.promptLogin(hintMsg)
    }

    fun getAbGroup(): MemberManager.AbGroup? = MemberManager.getAbGroup()

    /** 是否为试用会员（试用期内） */
    fun isInTrialPeriod(): Boolean =
        MemberManager.isVipActive() && MemberManager.getAccountType() == UserMemberV2Model.AccountType.TRIAL_USER
}
