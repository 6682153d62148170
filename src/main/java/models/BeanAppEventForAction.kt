package models

import utils.MemberManager

/**
 *类描述：用户行为事件
 */
data class BeanAppEventForAction(
    /***行为名称*/
    var action_name: String? = null,
    var action_extra_info: Any? = null,
    var action_time: Long? = System.currentTimeMillis(),
    var member_name:String? = MemberManager.getUserName()
) : BaseAppEventInfo()
