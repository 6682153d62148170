/*
 * Styles the system bars and picks the first screen from a single type string, then shows that
 * screen with arguments read from an optional Bundle. The same string serves as the branch key for
 * bar colors and as the NavHost start destination, so the two always agree. Each route reads its
 * own Bundle keys and falls back to a default when the bundle or a key is missing.
 */
package compose.base

import android.os.Bundle
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import compose.theme.ThemeColorsHolder
import compose.ui.friendCode.FriendCode
import compose.ui.hotVideo.HotVideo
import compose.ui.hotVideoDetail.HotVideoDetail
import compose.ui.profile.NSProfile
import compose.ui.nsGameDetail.NsGameDetail
import compose.ui.profile2.PSProfile
import compose.ui.wirelessRelay.WirelessRelay
import models.NsGameListBean
import models.UserIsBindInfoBean

/**
 * type should equal one of the route strings registered below. HOT_VIDEO, NS_PROFILE and
 * FRIEND_CODE have no branch of their own, so they take the else styling: theme status bar with
 * dark icons.
 */
@ExperimentalAnimationApi
@Composable
fun AppScaffold(
    type: String,
    bundle: Bundle? = null
) {
    // Only WIRELESS_RELAY and NS_GAME_DETAIL also set the navigation bar. Every other type changes
    // the status bar alone.
    when(type) {
        "WIRELESS_RELAY" -> {
            rememberSystemUiController().setStatusBarColor(
                color = ThemeColorsHolder.colors.systemBarColor(),
                darkIcons = true
            )
            // A fixed light color with dark icons, unlike the theme color used everywhere else.
            rememberSystemUiController().setNavigationBarColor(
                color = Color(0xFFF9FAFA),
                darkIcons = true
            )
        }
        "HOT_VIDEO_DETAIL" -> {
            rememberSystemUiController().setStatusBarColor(
                color = ThemeColorsHolder.colors.systemBarColor(),
                darkIcons = false
            )
        }
        "NS_GAME_DETAIL" -> {
            rememberSystemUiController().setStatusBarColor(
                color = ThemeColorsHolder.colors.systemBarColor(),
                darkIcons = false
            )
            rememberSystemUiController().setNavigationBarColor(
                color = ThemeColorsHolder.colors.systemBarColor(),
                darkIcons = false
            )
        }
        "PS_PROFILE" -> {
            rememberSystemUiController().setStatusBarColor(
                color = ThemeColorsHolder.colors.systemBarColor(),
                darkIcons = false
            )
        }
        else -> {
            rememberSystemUiController().setStatusBarColor(
                color = ThemeColorsHolder.colors.systemBarColor(),
                darkIcons = true
            )
        }
    }
    // The controller is created here and not passed to any screen, so the route shown is the one
    // named by type.
    NavHost(
        navController = rememberNavController(),
        startDestination = type
    ) {
        composable("WIRELESS_RELAY") {
            // A null bundle and a missing key both give false.
            WirelessRelay(
                isMine = bundle?.getBoolean("bindLjb", false) ?: false
            )
        }
        composable("HOT_VIDEO") {
            HotVideo()
        }
        composable("HOT_VIDEO_DETAIL") {
            HotVideoDetail(
                id = bundle?.getString("hot_video_id", null)
            )
        }
        composable("NS_PROFILE") {
            // The cast with a nullable target yields null when the key is absent, but throws
            // ClassCastException if the stored value has another type. PS_PROFILE reads the same
            // four keys under different parameter names.
            NSProfile(
                data = bundle?.getSerializable("ParamBase") as UserIsBindInfoBean.Data?,
                flag = bundle?.getBoolean("ParamFlag", false) ?: false,
                data2 = bundle?.getString("ParamData", "") ?: "",
                type = bundle?.getInt("ParamIndex", 0) ?: 0
            )
        }
        composable("NS_GAME_DETAIL") {
            NsGameDetail(
                data_parent = bundle?.getParcelable("data") as NsGameListBean.Data?
            )
        }
        composable("PS_PROFILE") {
            PSProfile(
                data = bundle?.getSerializable("ParamBase") as UserIsBindInfoBean.Data?,
                isPreview = bundle?.getBoolean("ParamFlag", false) ?: false,
                previewUserId = bundle?.getString("ParamData", "") ?: "",
                enterFlag = bundle?.getInt("ParamIndex", 0) ?: 0
            )
        }
        composable("FRIEND_CODE") {
            // Both values fall back to an empty string when the bundle or key is absent.
            FriendCode(
                nsid = bundle?.getString("ParamBase", "") ?: "", 
                friendCode = bundle?.getString("ParamData", "") ?: ""
            )
        }
    }
}
