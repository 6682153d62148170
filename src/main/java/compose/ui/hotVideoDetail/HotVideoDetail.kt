package compose.ui.hotVideoDetail

import android.app.Activity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.binding.VideoPlayerBinding
import coil.compose.AsyncImage
import com.qeeyou.apps.android.onlinetreasure.R
import compose.widget.TitleBar
import utils.AppUtils

/**
 * Detail page of one hot video: the player, the title, author and online date, and the like
 * button. id is the video id sent by the list as "hot_video_id"; without it nothing is loaded.
 */
@Composable
fun HotVideoDetail(
    id: String?,
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    viewModel: HotVideoDetailViewModel = viewModel()
) {
    InitLifecycleEventObserver(owner, viewModel, id)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF000000))
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            TitleBar(
                title = "",
                titleColor = Color.White,
                backIcon = R.drawable.icon_back_white,
                backgroundColor = Color.Transparent
            )
            val detail = viewModel.videoDetail.value
            if (viewModel.isLoading.value) {
                // The skeleton replaces the inner view within this frame once it is attached, and is
                // hidden by the view model when the detail (or its failure) arrives.
                AndroidView(
                    factory = { context ->
                        FrameLayout(context).also { frame ->
                            val target = View(context)
                            frame.addView(target, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                            frame.post { viewModel.showSkeletonAnim(target) }
                        }
                    },
                    modifier = Modifier.fillMaxSize()
                )
            } else if (detail != null) {
                // A failed load leaves the page empty below the bar.
                var playing by remember { mutableStateOf(false) }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(211.dp)
                ) {
                    if (playing) {
                        // Set up once per video url; later recompositions leave the player as it is.
                        val setUpUrl = remember { arrayOf<String?>(null) }
                        AndroidViewBinding(VideoPlayerBinding::inflate, modifier = Modifier.fillMaxSize()) {
                            if (setUpUrl[0] != detail.video_url) {
                                setUpUrl[0] = detail.video_url
                                videoPlayer.setUpWithThumbnail(detail.video_url, detail.cover, detail.title, detail.video_size)
                            }
                        }
                    } else {
                        // Until play is tapped the extracted first frame (or the cover) stands in.
                        val frame = viewModel.videoBitmap.value
                        if (frame != null) {
                            Image(
                                bitmap = frame.asImageBitmap(),
                                contentDescription = "video frame",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            AsyncImage(
                                model = detail.cover,
                                contentDescription = "video cover",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        }
                        Image(
                            painter = painterResource(R.drawable.icon_video_play),
                            contentDescription = "play",
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(50.dp)
                                .clip(RoundedCornerShape(50))
                                .background(Color(0x80000000))
                                .clickable {
                                    viewModel.trackPlayClick()
                                    playing = true
                                }
                                .padding(14.dp)
                        )
                        Text(
                            AppUtils.formatDuration(detail.video_length),
                            color = Color.White,
                            fontSize = 10.sp,
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(end = 12.dp, bottom = 12.dp)
                                .background(Color(0xB3000000), RoundedCornerShape(2.dp))
                                .padding(4.dp)
                        )
                    }
                }
                Text(
                    detail.title,
                    fontSize = 16.sp,
                    color = Color.White,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp)
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    Text(
                        detail.author + "  " + detail.getFormattedOnlineAt(),
                        fontSize = 12.sp,
                        color = Color(0xFF999999),
                        modifier = Modifier.weight(1f)
                    )
                    // Like state flips only after the server confirms (see toggleLike).
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.clickable { viewModel.toggleLike() }
                    ) {
                        Image(
                            painter = painterResource(
                                if (viewModel.isLiked.value) R.drawable.icon_thumbs_up else R.drawable.icon_thumbs_up_normal
                            ),
                            contentDescription = "like",
                            modifier = Modifier.size(20.dp)
                        )
                        Text(
                            viewModel.likeCount.value.toString(),
                            fontSize = 12.sp,
                            color = Color(0xFF999999),
                            modifier = Modifier.padding(start = 4.dp)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun InitLifecycleEventObserver(
    lifecycleOwner: LifecycleOwner,
    viewModel: HotVideoDetailViewModel,
    id: String?
) {
    // The composition's context must be the hosting Activity.
    val activity = LocalContext.current as Activity
    DisposableEffect(key1 = Unit) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> viewModel.bindAndLoad(activity, id)
                Lifecycle.Event.ON_DESTROY -> viewModel.unregister()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
}
