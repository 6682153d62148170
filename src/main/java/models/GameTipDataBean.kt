/*
 * Models tip data as a list of notices whose constructor fields all default to null, so a notice
 * can be built from any subset of them. Each notice also has two mutable properties in its body,
 * which the data class leaves out of equals, hashCode, toString and copy.
 */
package models

/**
 * notice_list can be null as well as empty, so callers must handle both cases.
 */
data class GameTipDataBean(val notice_list: List<Notice>?) {
    data class Notice(val after_acct: Int? = null, val auto_start_game: Int? = null,
                      val must_read: Int? = null, val notice_begin_time: String? = null,
                      val notice_client_type: String? = null, val notice_end_time: String? = null,
                      val notice_id: Int? = null, val notice_title: String? = null,
                      val notice_type: Int? = null, val notify_app_type: String? = null,
                      val prior: Int? = null, val display_type: String? = null,
                      val display_resource_url: String? = null, val redirect_type: Int? = null,
                      val redirect_url: String? = null, val show_after_close: Int? = null) {
        companion object {
            const val NOTICE_ID_FOR_PLUGIN_UPDATE_INFO = -88
        }

        /**
         * 额外的数据标记
         */
        var extraFlag: String? = null

        /**
         * 游戏加载时使用的gameId
         */
        var curLoadGameId: Int = -1
    }

    enum class TipDisplayType{ PIC, TEXT}
}
