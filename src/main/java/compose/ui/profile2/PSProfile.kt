/*
 * Builds a profile screen in Compose that ties a PSProfileViewModel to the host lifecycle, shows a
 * pull-to-refresh, load-more game list, and draws a top bar over it whose colors follow the scroll
 * position. PSProfile registers a lifecycle observer that calls viewModel.init on ON_CREATE and
 * destroy on ON_DESTROY. ObserverDisposable removes that observer when the composable leaves
 * composition. MainPageContent reads loadFailed, games and noMoreData from the view model to pick
 * an error row, an empty state, or a title followed by one row per game. The pull offset reported
 * by the refresh layout is passed down as the header item's top padding.
 */
package compose.ui.profile2

import android.app.Activity
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import models.UserIsBindInfoBean
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import ui.otherPage.CommWebActivity
import com.qeeyou.apps.android.onlinetreasure.App
import navigation.ActivityNavigator
import compose.ui.ps.PSProfileViewModel

@Composable
fun InitLifecycleEventObserver(
    data: UserIsBindInfoBean.Data?,
    isPreview: Boolean,
    previewUserId: String,
    enterFlag: Int,
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    viewModel: PSProfileViewModel
) {
    // The cast needs the composition's context to be an Activity; any other Context type throws
    // ClassCastException here.
    val activity = LocalContext.current as Activity

    // Keyed on Unit, so the observer is registered once while this stays composed; later changes
    // to data, isPreview, enterFlag or owner are not picked up.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    // A lifecycle that is already past CREATED still sends ON_CREATE to a newly
                    // added observer, because addObserver replays events up to the current state,
                    // so init runs even though registration happens during composition.
                    viewModel.init(activity, data, isPreview, previewUserId, enterFlag)
                }
                Lifecycle.Event.ON_DESTROY -> {
                    viewModel.destroy()
                }
                else -> {}
            }
        }
        owner.lifecycle.addObserver(observer)
        // Compose calls dispose on this result when the effect leaves composition, so the observer
        // is unregistered and not called after the screen is gone.
        ObserverDisposable(owner, observer)
    }

}

@Composable
fun MainPageContent(
    viewModel: PSProfileViewModel,
    lazyListState: LazyListState,
    isPreview: Boolean,
    topPadding: Float,
    bottomPadding: Float
) {

    LazyColumn(
        modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
        state = lazyListState,
        flingBehavior = ScrollableDefaults.flingBehavior(),
    ) {

        item {
            // The header item comes first in every load state; PSProfile passes the live refresh
            // offset as topPadding and the 50dp header height in pixels as bottomPadding.
            GameListItemContent(isPreview, viewModel, topPadding, bottomPadding).Content()
        }

        // Failure is checked before emptiness, so a failed load with no games shows the error row,
        // not the empty state.
        if (viewModel.loadFailed.value) {
            item(content = ProfileComposables.errorNetLambda)
        } else if (viewModel.games.isEmpty()) {
            item {
                NoGameContent(isPreview).Content()
            }
        } else {
            // ItemTitle
            item {
                MeGameTitle(isPreview).Content()
            }

            // Rows are created by count only; each GameListItem gets its index and reads the game
            // from the view model.
            items(viewModel.games.size) {
                GameListItem(viewModel, isPreview).Content(it)
            }

            // The end-of-list footer can only appear when the list is non-empty and not in the
            // failed state.
            if (viewModel.noMoreData.value) {
                item(
                    content = ProfileComposables.footerNoDataLambda
                )
            }
        }
    }
}


internal class ObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() = owner.lifecycle.removeObserver(observer)
}

@Composable
fun PSProfile(
    data: UserIsBindInfoBean.Data?,
    isPreview: Boolean,
    previewUserId: String,
    enterFlag: Int,
    viewModel: PSProfileViewModel = viewModel(),
) {
    InitLifecycleEventObserver(data, isPreview, previewUserId, enterFlag, viewModel = viewModel)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(if (isPreview) 0xFFFFFFFF else 0xFFF9FAFA))
    ) {
        // Converted with the current density, for example 150 px at density 3.0; used both as the
        // pull distance that triggers refresh and as the header's bottom padding.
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
            // This runs on every recomposition that takes this branch, not only when the branch
            // changes.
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

        // Each pull offset is written into refreshOffset, which recomposes the list and moves the
        // header by that amount.
        SwipeRefreshLayout(
            refreshing = viewModel.refreshing.value,
            onRefresh = { viewModel.refresh() },
            refreshTriggerDistance = headerHeight,
            onOffset = { refreshOffset = it }) {
            // The load-more wrapper is left out after a failure, so scrolling cannot call loadMore
            // then; both branches render the same list.
            if (!viewModel.loadFailed.value) {
                SwipeLoadLayout(viewModel.loadingMore.value, { viewModel.loadMore() }, 0.dp) {
                    MainPageContent(viewModel, lazyListState, isPreview, refreshOffset, headerHeight)
                }
            } else {
                MainPageContent(viewModel, lazyListState, isPreview, refreshOffset, headerHeight)
            }
        }

        // Declared after the refresh layout inside the Box, so the bar is drawn on top of the
        // list; its background is the scroll-driven color.
        Column(modifier = Modifier.background(backgroundColor)) {
            Box(modifier = Modifier.composed { statusBarsPadding() }) {
                Navigation(
                    title = if (isPreview) "" else stringResource(R.string.ps_data_manager),
                    color = textColor,
                    fontWeight = FontWeight.Medium,
                    iconRes = navigationIcon,
                    backgroundColor = Color.Transparent
                ) {
                    // The tappable text on the right of the bar exists only outside preview mode
                    // and opens the game card page.
                    if (!isPreview) {
                        Text(
                            "\u6e38\u620f\u540d\u7247",
                            modifier = Modifier.clickable { openGameCard(data) },
                            color = textColor,
                            fontSize = 16.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Opens the game card web page (the same page as the game card entry on the Mine tab) from the
 * app's current activity. The profile data does not change the page.
 */
private fun openGameCard(data: UserIsBindInfoBean.Data?) {
    // Navigation starts from the activity App reports as current, not from the Compose context
    // used elsewhere in this screen.
    ActivityNavigator
        .with(App.getInstance().getmCurrentActivity())
        .putString("ParamBase", "https://web.shop.example/#/game-card")
        .to(CommWebActivity::class.java)
        .launch()
}
