/*
 * Nested nullable models hold advertisement entries grouped into lists that each carry an
 * advertise_type, and a single entry can be mapped into a GameTipDataBean.Notice.
 */
package models

data class ClientAdvertisementsModel(
    val data: List<AdList>?
) {
    data class AdList(
        val advertise_data_list: List<AdvertiseData>?,
        val advertise_type: Int?
    ) {
        /**
         * Every field defaults to null, so an entry can be built from a payload that omits any of
         * them.
         */
        data class AdvertiseData(
            val add_time: String? = null,
            val adv_priority: Int? = null,
            val adv_title: String? = null,
            val adv_type: Int? = null,
            val app_type: String? = null,
            val begin_effect_time: String? = null,
            val client_type: Int? = null,
            val client_version: String? = null,
            val end_effect_time: String? = null,
            val id: Int? = null,
            val redirect_type: Int? = null,
            val redirect_url: String? = null,
            val resource_content: String? = null,
            val resource_type: Int? = null,
            val resource_uri: String? = null,
            val show_type: Int? = null,
            val status: Int? = null
        ) {
            /**
             * client_type.toString() yields the text "null" when client_type is null. display_type
             * is fixed to "PIC" whatever resource_type holds. Fields such as resource_content,
             * show_type and status are not carried into the notice.
             */
            fun convertToGameTipNoticeData() = GameTipDataBean.Notice(
                notice_client_type = client_type.toString(),
                notice_id = id,
                notice_begin_time = begin_effect_time,
                notice_end_time = end_effect_time,
                notice_title = adv_title,
                prior = adv_priority,
                display_type = "PIC",
                display_resource_url = resource_uri,
                redirect_type = redirect_type,
                redirect_url = redirect_url
            )
        }
    }
}
