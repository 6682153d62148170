/*
 * Holds a list of banner ads whose image, redirect and title fields are all nullable.
 */
package models

data class GameStoreBannerBean(val ads: List<Ad>) {
    data class Ad(val display_source_url: String?, val redirect_url: String?,
                  val redirect_type: Int?, val adv_title: String?)
}
