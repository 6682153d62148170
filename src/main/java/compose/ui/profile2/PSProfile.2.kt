package compose.ui.profile2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.qeeyou.apps.android.onlinetreasure.R
import compose.theme.ThemeColorsHolder
import compose.widget.Navigation
import compose.widget.SwipeLoadLayout
import models.UserIsBindInfoBean

@Composable
fun PSProfile(
    data: UserIsBindInfoBean.Data?,
    isPreview: Boolean,
    previewUserId: String,
    enterFlag: Int,
    viewModel: PSProfileViewModel = viewModel(),
) {
    PSProfileContent(data, isPreview, previewUserId, enterFlag, viewModel = viewModel)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(if (isPreview) 0xFFFFFFFF else 0xFFF9FAFA))
    ) {
        // The height is converted to pixels because it is passed as the refresh offset. For
        // example, 50dp at density 3 gives 150px.
        val headerHeight = with(LocalDensity.current) { 50.dp.toPx() }
        var refreshOffset by remember { mutableStateOf(0f) }
        val lazyListState = rememberLazyListState()
        var backgroundColor by remember { mutableStateOf(Color.Transparent) }
        var textColor by remember { mutableStateOf(Color.White) }
        var navigationIcon by remember { mutableStateOf(R.drawable.icon_back_white) }

        // Once the list is scrolled the top bar switches to a light background with dark content
        if (lazyListState.firstVisibleItemIndex > 0) {
            backgroundColor = Color.White
            textColor = Color.Black
            navigationIcon = R.drawable.icon_back_black_normal
            // Dark status-bar icons are needed once the bar turns white. In the transparent state,
            // light icons show over the content.
            rememberSystemUiController().setStatusBarColor(
                ThemeColorsHolder.colors.statusBarColor,
                darkIcons = true
            )
        } else {
            backgroundColor = Color.Transparent
            textColor = Color.White
            navigationIcon = R.drawable.icon_back_white
            rememberSystemUiController().setStatusBarColor(
                ThemeColorsHolder.colors.statusBarColor,
                darkIcons = false
            )
        }

        // The refresh indicator is offset by the header height, so it appears below the overlaid
        // top bar rather than behind it.
        SwipeRefreshLayout(
            refreshing = viewModel.refreshing.value,
            onRefresh = { viewModel.refresh() },
            refreshOffset = headerHeight,
            onOffsetChange = { refreshOffset = it }) {
            // Load-more paging is wired in only while loading has not failed. After a failure the
            // list is shown alone, so reaching its end cannot start another load.
            if (!viewModel.loadFailed.value) {
                SwipeLoadLayout(viewModel.loadingMore.value, { viewModel.loadMore() }, 0.dp) {
                    ProfileList(viewModel, lazyListState, isPreview, refreshOffset, headerHeight)
                }
            } else {
                ProfileList(viewModel, lazyListState, isPreview, refreshOffset, headerHeight)
            }
        }

        // This column comes after the list in the Box, so it draws over the list. Its background
        // follows the scroll state.
        Column(modifier = Modifier.background(backgroundColor)) {
            Box(modifier = Modifier.composed { statusBarsPadding() }) {
                Navigation(
                    title = if (isPreview) "" else stringResource(R.string.ps_data_manager),
                    color = textColor,
                    fontWeight = FontWeight.Medium,
                    iconRes = navigationIcon,
                    backgroundColor = Color.Transparent
                ) {
                    // Preview mode shows neither the title nor the game-card action.
                    if (!isPreview) {
                        Text(
                            "\u6e38\u620f\u540d\u7247",
                            modifier = Modifier.clickable { openGameCard(data) },
                            color = Color(0xFFFFFFFF),
                            fontSize = 16.sp
                        )
                    }
                }
            }
        }
    }
}
