/*
 * Builds a screen that lists hot videos held by HotVideoViewModel, with pull-to-refresh, load-more
 * and a fixed navigation bar. HotVideo reads the model's list and its refreshing, loadingMore and
 * noMore states, and sends refresh and loadMore calls back to it. Each entry is drawn by
 * HotVideoItem, and a click opens the detail screen with the video id in a Bundle.
 * InitLifecycleEventObserver ties the model to the host lifecycle, calling attach on create and
 * detach on destroy. That link is made before any content is laid out.
 */
package compose.ui.hotVideo

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.Glide
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.ItemNoDataBinding
import compose.theme.whiteAlt
import compose.widget.Navigation
import compose.widget.SwipeLoadLayout
import compose.widget.SwipeRefreshLayout
import models.HotVideoModel
import utils.AppUtils
import compose.utils.ComposeUtils

/**
 * Root screen composable; owner and viewModel default to the current lifecycle owner and the
 * composition-scoped HotVideoViewModel, so callers normally pass nothing.
 */
@Composable
fun HotVideo(
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    viewModel: HotVideoViewModel = viewModel()
) {
    // Registered first so the model is attached to the activity whenever this screen is in the
    // composition.
    InitLifecycleEventObserver(owner, viewModel)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(whiteAlt)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // The 60dp top inset keeps the list clear of the Navigation bar. That bar is composed
        // later in the outer Box, so it draws on top of the list.
        Box(
            modifier = Modifier
                .padding(top = 60.dp)
        ) {
            // An empty list shows only the no-data view. SwipeRefreshLayout is not composed in
            // this branch, so there is no pull-to-refresh until the list has items.
            if (viewModel.videoList.isEmpty()) {
                AndroidViewBinding(
                    ItemNoDataBinding::inflate,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    messageText.text = "暂无视频内容"
                }
            } else {
                SwipeRefreshLayout(
                    isRefreshing = viewModel.refreshing.value,
                    onRefresh = {
                        viewModel.refresh()
                    },
                ) {
                    SwipeLoadLayout(
                        isLoading = viewModel.loadingMore.value,
                        onLoad = { viewModel.loadMore() },
                    ) {
                        // The list nests inside both swipe layouts, so a pull at the top triggers
                        // refresh() and the load gesture triggers loadMore().
                        LazyColumn {
                            items(viewModel.videoList.size) {
                                // The divider is shown for every row but the last. With three
                                // videos, indices 0 and 1 get a divider and index 2 does not.
                                HotVideoItem(viewModel.videoList[it], it != viewModel.videoList.size - 1)
                            }
                            // A 16dp spacer ends the list only once noMore is true, giving the
                            // last item bottom room when nothing more will load.
                            if (viewModel.noMore.value) {
                                item {
                                    Spacer(modifier = Modifier.height(16.dp))
                                }
                            }
                        }
                    }
                }
            }
        }
        Navigation(title = stringResource(id = R.string.hot_video))
    }
}

/**
 * Draws one video entry: a title of at most two lines, a clickable cover with overlays, then an
 * author and date row, with an optional divider underneath.
 */
@Composable
fun HotVideoItem(hotVideoModel: HotVideoModel, showDivider: Boolean) {
    Column {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Text(
                hotVideoModel.title,
                fontSize = 16.sp,
                color = Color(0xFF333333),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // The clip comes before clickable, so both the rounded corners and the touch ripple
            // follow the 7dp shape.
            Box(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .height(203.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(7.dp))
                    .clickable {
                        // The id is passed as a String under "hot_video_id" to the
                        // "HOT_VIDEO_DETAIL" compose activity, and the click is then reported as
                        // "videolist_click".
                        val currentActivity = App.getInstance().getmCurrentActivity()
                        val bundle = Bundle().apply {
                            putString("hot_video_id", hotVideoModel.id.toString())
                        }
                        ComposeUtils.startComposeActivity(currentActivity, "HOT_VIDEO_DETAIL", bundle)
                        AppUtils.reportEvent(App.getInstance().getmCurrentActivity(), "videolist_click")
                    }
            ) {
                // The factory builds the ImageView once. update runs Glide on that view, so when
                // the view is reused it is loaded with the current item's cover.
                AndroidView(
                    factory = { context ->
                        ImageView(context).apply {
                            scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxSize(),
                    update = { imageView ->
                        imageView.context.let { context ->
                            Glide.with(context)
                                .load(hotVideoModel.cover)
                                .into(imageView)
                        }
                    }
                )
                // This tint sits above the cover and below the play icon and labels, because Box
                // draws its children in the order they are written.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = Color(0x99343434))
                ) {}
                // RoundedCornerShape(50) is a 50% corner, which turns the 50dp box into a circle.
                // The inner 14dp padding leaves a 22dp icon (50 − 2 × 14).
                Image(
                    painter = painterResource(R.drawable.icon_video_play),
                    contentDescription = "play",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(50.dp)
                        .clip(RoundedCornerShape(50))
                        .background(Color(0x80000000))
                        .padding(14.dp)
                )
                // The duration badge sits at the bottom-right. The outer padding sets its offset
                // from the edges and the inner 4dp padding sets the space inside its background.
                Text(
                    AppUtils.formatDuration(hotVideoModel.video_length),
                    color = Color.White,
                    fontSize = 10.sp,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 12.dp, bottom = 12.dp)
                        .background(Color(0xB3000000), RoundedCornerShape(2.dp))
                        .padding(4.dp)
                )
                // The has-read badge is drawn at the top-left only for items marked hasRead.
                if (hotVideoModel.hasRead) {
                    Text(
                        stringResource(R.string.hot_video_has_read),
                        color = Color.White,
                        fontSize = 10.sp,
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(start = 12.dp, top = 24.dp)
                            .background(Color(0x33000000), RoundedCornerShape(2.dp))
                            .padding(4.dp)
                    )
                }
            }
            // SpaceBetween pushes the author to the left edge and the formatted online time to the
            // right.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
            ) {
                Text(
                    hotVideoModel.author,
                    fontSize = 12.sp,
                    color = Color(0xFF999999)
                )
                Text(
                    hotVideoModel.formattedOnlineAt,
                    fontSize = 12.sp,
                    color = Color(0xFF999999)
                )
            }
        }
        if (showDivider) {
            Box(
                modifier = Modifier
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(color = Color(0xFFF2F2F2))
            ) {}
        }
    }
}

/**
 * Adds a lifecycle observer that calls attach(activity) on ON_CREATE and detach() on ON_DESTROY.
 * The observer is removed when the composable leaves the composition. LocalContext must be an
 * Activity for the cast to succeed. With the Unit key, the effect runs once per entry into the
 * composition and ignores later changes of owner or viewModel. A lifecycle that is already created
 * sends ON_CREATE to a newly added observer, so attach still runs when the screen is composed
 * late.
 */
@Composable
fun InitLifecycleEventObserver(
    lifecycleOwner: LifecycleOwner,
    viewModel: HotVideoViewModel
) {
    val activity = LocalContext.current as Activity
    DisposableEffect(key1 = Unit) {
        AppUtils.logLongMessage("HotVideo DisposableEffect start")
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> viewModel.attach(activity)

                Lifecycle.Event.ON_DESTROY -> viewModel.detach()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        // Removing the observer stops the lifecycle from keeping a reference to the captured
        // viewModel and activity after this screen is gone.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
}

/**
 * Preview entry point that renders HotVideo with its default owner and view model.
 */
@Preview
@Composable
fun PrevHotVideo() {
    HotVideo()
}
