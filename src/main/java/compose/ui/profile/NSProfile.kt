package compose.ui.profile

import android.app.Activity
import android.os.Bundle
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import compose.theme.ThemeColorsHolder
import compose.ui.profile2.ProfileComposables
import compose.ui.profile2.SwipeRefreshLayout
import compose.utils.ComposeUtils
import compose.widget.Navigation
import compose.widget.SwipeLoadLayout
import models.NsGameListBean
import models.UserIsBindInfoBean

/**
 * The Switch profile: the header with the account's data, then the games played. data is the
 * bound account, flag says the page is a preview of another user (data2 is that user's id), and
 * type is the page it was opened from (0 for the card).
 */
@Composable
fun NSProfile(
    data: UserIsBindInfoBean.Data?,
    flag: Boolean,
    data2: String,
    type: Int,
    viewModel: NsProfileViewModel = viewModel(),
) {
    InitLifecycleEventObserver(data, flag, data2, type, viewModel = viewModel)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(if (flag) 0xFFFFFFFF else 0xFFF9FAFA))
    ) {
        // The header height in pixels is the refresh trigger distance, as on the PS profile.
        val headerHeight = with(LocalDensity.current) { 50.dp.toPx() }
        val refreshOffset = remember { mutableStateOf(0f) }
        val lazyListState = rememberLazyListState()
        val scrolled = lazyListState.firstVisibleItemIndex > 0

        // Once the list is scrolled the top bar turns white with dark content.
        rememberSystemUiController().setStatusBarColor(
            ThemeColorsHolder.colors.statusBarColor,
            darkIcons = scrolled
        )

        SwipeRefreshLayout(
            refreshing = viewModel.refreshingState.value,
            onRefresh = { viewModel.refresh() },
            refreshTriggerDistance = headerHeight,
            onOffset = { refreshOffset.value = it }) {
            // Load-more paging is wired in only while the account is still bound.
            if (!viewModel.unbindState.value) {
                SwipeLoadLayout(viewModel.loadingMoreState.value, RefreshAction(viewModel), 0.dp) {
                    ProfileContentLambda(viewModel, lazyListState, flag, headerHeight, 0, refreshOffset).Content()
                }
            } else {
                ProfileContentLambda(viewModel, lazyListState, flag, headerHeight, 0, refreshOffset).Content()
            }
        }

        // Drawn after the list, so the bar sits over it; its background follows the scroll state.
        Column(modifier = Modifier.background(if (scrolled) Color.White else Color.Transparent)) {
            Box(modifier = Modifier.composed { InsetsPaddingModifier.buildModifier(this) }) {
                Navigation(
                    title = if (flag) "" else stringResource(R.string.ns_data_manager),
                    color = if (scrolled) Color.Black else Color.White,
                    fontWeight = FontWeight.Medium,
                    iconRes = if (scrolled) R.drawable.icon_back_black_normal else R.drawable.icon_back_white,
                    backgroundColor = Color.Transparent
                )
            }
        }
    }
}

@Composable
fun InitLifecycleEventObserver(
    data: UserIsBindInfoBean.Data?,
    isPreview: Boolean,
    previewUserId: String,
    enterFlag: Int,
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    viewModel: NsProfileViewModel
) {
    // The composition's context must be the hosting Activity.
    val activity = LocalContext.current as Activity

    // Keyed on Unit: the observer is registered once while this stays composed. A new observer
    // gets the events up to the current state, so ON_CREATE still arrives.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> viewModel.bindPage(activity, data, isPreview, previewUserId, enterFlag)
                Lifecycle.Event.ON_DESTROY -> viewModel.unregisterAndClear()
                else -> {}
            }
        }
        owner.lifecycle.addObserver(observer)
        ObserverDisposable(owner, observer)
    }
}

@Composable
fun MainPageContent(
    viewModel: NsProfileViewModel,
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
            ProfileItemContent(isPreview, viewModel, topPadding, bottomPadding, 0).Content()
        }
        // A failed load takes precedence over an empty list; the end footer shows only under
        // a non-empty list.
        if (viewModel.unbindState.value) {
            item(content = ProfileComposables.errorNetLambda)
        } else if (viewModel.gameList.isEmpty()) {
            item {
                NoGameContent(isPreview).Content()
            }
        } else {
            item {
                RecentGameLabel(isPreview).Content()
            }
            items(viewModel.gameList.size) {
                GameListItems(viewModel, isPreview, 0).Content(it)
            }
            if (viewModel.noMoreState.value) {
                item(content = ProfileComposables.footerNoDataLambda)
            }
        }
    }
}

/**
 * The account header: the top image (growing with the pull offset), the card with nickname,
 * unbind button, friend code and three counts, and the avatar over the card's corner.
 */
@Composable
fun NormalDataUi(viewModel: NsProfileViewModel, offsetWidthDp: Float, offsetHeightDp: Float) {
    val info = viewModel.bindInfo.value
    // Read so a friend code changed in place (updateCount bumped) recomposes the header.
    viewModel.updateCount.value
    Box {
        val topScale = 1f + (offsetWidthDp / offsetHeightDp) * 0.5f
        HeaderImage(viewModel, topScale)
        val offsetDp = with(LocalDensity.current) { offsetWidthDp.toDp() }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 162.dp + offsetDp)
                .background(Color.White, shape = RoundedCornerShape(8.dp))
                .padding(start = 12.dp, end = 12.dp, top = 12.dp, bottom = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(start = 73.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = info?.nickname ?: "",
                        fontSize = 16.sp,
                        color = Color(0xFF333333),
                        maxLines = 1,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f).padding(end = 33.dp)
                    )
                    Text(
                        text = stringResource(R.string.text_unbind_account),
                        fontSize = 10.sp,
                        color = Color(0xFFB2B2B2),
                        modifier = Modifier
                            .border(BorderStroke(1.dp, Color(0xFFEEEEEE)), RoundedCornerShape(9.dp))
                            .padding(horizontal = 7.dp, vertical = 1.dp)
                            .clickable { viewModel.showUnbindDialog() }
                    )
                }
                FriendCodeRow(viewModel, info, editable = true)
            }
            CountsRow(info)
        }
        AsyncImage(
            model = info?.icon,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .padding(start = 27.dp, top = 154.dp + offsetDp)
                .width(60.dp)
                .height(60.dp)
                .clip(RoundedCornerShape(16.dp))
        )
    }
}

/**
 * The header of another user's profile: the top image, a centered avatar and nickname, the friend
 * code (copy only) and the three counts.
 */
@Composable
fun PreviewUi(viewModel: NsProfileViewModel, baseWidth: Float, baseHeight: Float) {
    val info = viewModel.bindInfo.value
    Box {
        HeaderImage(viewModel, baseWidth / baseHeight * 0.5f + 1f)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 162.dp + with(LocalDensity.current) { baseWidth.toDp() })
                .padding(start = 12.dp, end = 12.dp, top = 12.dp, bottom = 14.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AsyncImage(
                modifier = Modifier
                    .size(70.dp)
                    .border(3.dp, Color.White, RoundedCornerShape(35.dp))
                    .clip(RoundedCornerShape(35.dp)),
                model = info?.icon,
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
            Text(
                text = info?.nickname ?: "",
                color = Color(0xFF000000),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = 1.dp)
            )
            FriendCodeRow(viewModel, info, editable = false)
            CountsRow(info)
        }
    }
}

/** The top image: the loaded background when there is one, else the bundled Switch header. */
@Composable
private fun HeaderImage(viewModel: NsProfileViewModel, scale: Float) {
    val bitmap = viewModel.backgroundBitmap.value
    val modifier = Modifier.fillMaxWidth().height(242.dp).scale(scale)
    if (bitmap != null) {
        Image(bitmap = bitmap.asImageBitmap(), contentDescription = "top_fg", modifier = modifier, contentScale = ContentScale.FillBounds)
        Box(
            modifier = Modifier
                .padding(top = 172.dp)
                .fillMaxWidth()
                .height(70.dp)
                .background(Brush.verticalGradient(listOf(Color(0x00FFFFFF), Color(0xC8FFFFFF))))
        ) {}
    } else {
        Image(painter = painterResource(R.drawable.icon_ns_top_fg), contentDescription = "top_fg", modifier = modifier, contentScale = ContentScale.FillBounds)
    }
}

/** The friend code with a copy button; the owner can also open the friend code editor. */
@Composable
private fun FriendCodeRow(viewModel: NsProfileViewModel, info: UserIsBindInfoBean.Data?, editable: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 4.dp)) {
        val code = info?.friend_code
        Text(
            text = "好友码 : " + (if (code.isNullOrEmpty()) "--" else code),
            fontSize = 11.sp,
            color = Color(0xCC666666),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(end = 6.dp).weight(1f, false)
        )
        if (!code.isNullOrEmpty()) {
            Image(
                painter = painterResource(R.drawable.icon_copy_id),
                contentDescription = "copy friend code",
                modifier = Modifier.size(16.dp).clickable { viewModel.copyFriendCode() }
            )
        }
        if (editable) {
            Image(
                painter = painterResource(R.drawable.icon_edit_card),
                contentDescription = "edit friend code",
                modifier = Modifier.padding(start = 6.dp).size(16.dp).clickable { viewModel.openFriendCodeEditor() }
            )
        }
    }
}

/** Games, hours played and days since joining, each a third of the row. */
@Composable
private fun CountsRow(info: UserIsBindInfoBean.Data?) {
    Row(modifier = Modifier.padding(top = 23.dp)) {
        CountColumn("游戏数", info?.game_num?.toString() ?: "", "款")
        CountColumn("游戏时长", info?.play_duration?.toInt()?.toString() ?: "", "小时")
        CountColumn("加入天数", info?.join_days?.toString() ?: "", "天")
    }
}

@Composable
private fun androidx.compose.foundation.layout.RowScope.CountColumn(label: String, value: String, unit: String) {
    Column(modifier = Modifier.weight(1f)) {
        Text(
            text = label,
            fontSize = 11.sp,
            color = Color(0x99333333),
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = 8.dp).align(Alignment.CenterHorizontally)
        ) {
            Text(text = value, fontSize = 16.sp, color = Color(0xFF333333), fontWeight = FontWeight.Bold)
            Text(
                text = unit,
                fontSize = 9.sp,
                color = Color(0xE5333333),
                modifier = Modifier.padding(start = 2.dp)
            )
        }
    }
}

/**
 * One game card: cover, title, time played and last played, over the game's theme color. Outside
 * a preview a tap opens the game's detail page.
 */
@Composable
fun NsGameItem(isRecent: Boolean, index: Int, bean: NsGameListBean.Data?) {
    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
            .fillMaxWidth()
            .height(100.dp)
            .background(Color(bean?.bgRgb ?: 0xFF555A64), RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                if (!isRecent && bean != null) {
                    val bundle = Bundle().apply { putParcelable("data", bean) }
                    ComposeUtils.startComposeActivity(App.getInstance().getmCurrentActivity(), "NS_GAME_DETAIL", bundle)
                }
            }
    ) {
        Row(
            modifier = Modifier.fillMaxSize().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                model = bean?.cover,
                contentDescription = null,
                modifier = Modifier.size(76.dp).clip(RoundedCornerShape(10.dp)),
                contentScale = ContentScale.Crop
            )
            Column(modifier = Modifier.padding(start = 12.dp).weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = bean?.title ?: "",
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f, false)
                    )
                    // The first card is the game played most recently.
                    if (index == 0) {
                        Text(
                            text = stringResource(id = R.string.play_recently),
                            modifier = Modifier
                                .padding(start = 6.dp)
                                .background(Color(0xFF0089FF), RoundedCornerShape(10.dp))
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                            color = Color.White,
                            fontSize = 11.sp
                        )
                    }
                }
                Text(
                    text = "已玩 %.1f 小时".format(bean?.total_played_hours ?: 0f),
                    color = Color(0xCCFFFFFF),
                    fontSize = 11.sp,
                    modifier = Modifier.padding(top = 6.dp)
                )
                Text(
                    text = bean?.last_play_at ?: "",
                    color = Color(0xCCFFFFFF),
                    fontSize = 11.sp,
                    modifier = Modifier.padding(top = 2.dp)
                )
            }
        }
    }
}
