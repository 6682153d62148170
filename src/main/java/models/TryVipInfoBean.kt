/*
 * Holds a status code and an optional reward; both may be null.
 */
package models

data class TryVipInfoBean(
        val status:Int?,
        val reward:TryVipInfoData?
)
