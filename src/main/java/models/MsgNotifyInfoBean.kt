/*
 * Holds notification data as nested mutable data classes: an optional list of groups, each
 * carrying a content type and an optional list of entries.
 */
package models

data class MsgNotifyInfoBean(
    var notification_list: MutableList<MsgNotifyItemBean>?=null,
) {
    data class MsgNotifyItemBean(
        var notify_content_type: String? = null,
        var notify_data_list: MutableList<NotifyData>? = null,
    ){
        /**
         * Every field defaults to null, so absent values stay null, except isUserRead, which is
         * non-null and starts as false.
         */
        data class NotifyData(
            var id: Int? = null,
            var notify_content_type: String? = null,
            var notify_date: String? = null,
            var notify_icon: String? = null,
            var notify_summary: String? = null,
            var notify_title: String? = null,
            var redirect_type: Int? = null,
            var redirect_url: String? = null,
            var isUserRead:Boolean =false
        )
    }

}
