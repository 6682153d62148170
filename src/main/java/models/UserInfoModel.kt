/*
 * Holds a user's profile fields: sex code, intro, icon URL and nickname.
 */
package models

data class UserInfoModel(
    val sex: Int,
    val short_intro: String,
    val icon_url: String,
    val nickname: String,
)
