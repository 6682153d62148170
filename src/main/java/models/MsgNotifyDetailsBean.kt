/*
 * Holds one notification's details as mutable, all-nullable data in a wrapper around a nested
 * record.
 */
package models

/**
 * Every property defaults to null, so callers can build it with no arguments and must null-check
 * each field.
 */
data class MsgNotifyDetailsBean(
    var notification_detail: NotificationDetail? = null
) {
    /**
     * Times stay raw strings and flags stay nullable Ints, with no parsing or validation.
     */
    data class NotificationDetail(
        var add_time: String? = null,
        var id: Int? = null,
        var notify_app_type: String? = null,
        var notify_begin_time: String? = null,
        var notify_client_type: String? = null,
        var notify_content: String? = null,
        var notify_content_type: String? = null,
        var notify_end_time: String? = null,
        var notify_icon: String? = null,
        var notify_member_group_id: String? = null,
        var notify_summary: String? = null,
        var notify_title: String? = null,
        var only_selected_member: Int? = null,
        var prior: Int? = null,
        var redirect_type: Int? = null,
        var redirect_url: String? = null,
        var remark: String? = null
    )
}
