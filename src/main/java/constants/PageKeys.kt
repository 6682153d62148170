/*
 * Holds fixed string keys, one per page, as compile-time constants usable wherever a constant
 * expression is required.
 */
package constants

object PageKeys {

    const val wirelessRelayKey = "WIRELESS_RELAY"
    const val hotVideoKey = "HOT_VIDEO"
    const val hotVideoDetailKey = "HOT_VIDEO_DETAIL"
    const val nsProfileKey = "NS_PROFILE"
    const val nsGameDetailKey = "NS_GAME_DETAIL"
    const val psProfileKey = "PS_PROFILE"
    const val friendCodeKey = "FRIEND_CODE"

}
