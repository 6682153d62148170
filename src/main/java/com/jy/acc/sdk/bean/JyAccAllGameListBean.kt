/*
 * Lists games, each with an id, a package name and two more package-name lists.
 */
package com.jy.acc.sdk.bean

data class JyAccAllGameListBean(
    val game_package_list: List<GamePackage>?
) {
    data class GamePackage(
        val game_id: Int?,
        val package_name: String?,
        val login_package_name_list: List<String>?,
        val other_package_name_list: List<String>?
    )
}
