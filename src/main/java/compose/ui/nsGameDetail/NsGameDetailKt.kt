/*
 * Builds the game detail screen from a nullable Data item. NsGameDetail lays down a tinted
 * full-screen background, a title bar and a ConstraintLayout that holds two gradient canvases
 * pinned to opposite corners, then overlays CenterView when data is present. CenterView renders
 * the card with cover, title, played-hours chip and first-play text, and it sizes the cover from a
 * pixel value measured while the card is drawn. InitLifecycleEventObserver is called first so that
 * a page view is logged on the host lifecycle's ON_CREATE.
 */
package compose.ui.nsGameDetail

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import compose.widget.TitleBar
import utils.AccLogUtil
import utils.CommonUtils
import models.NsGameListBean.Data
import com.qeeyou.apps.android.onlinetreasure.R

/**
 * Stacks the column from top to bottom: a decorative image, the index heading, a weighted card
 * box, a second decorative image and a 95dp spacer. color_light tints the card's outer frame.
 */
@Composable
fun CenterView(color_light: Color, data: Data) {
    // Holds the cover side length in pixels and is written from the inner Canvas's draw block. It
    // starts at 0, so the first composition lays out a zero-sized cover and title; the state write
    // during drawing then triggers a recomposition with the real size.
    var isDrawn by remember { mutableStateOf(0f) }
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(modifier = Modifier.height(41.dp))
        Box(modifier = Modifier.fillMaxWidth()) {
            Row(
                verticalAlignment = Alignment.Bottom
            ) {
                Spacer(modifier = Modifier.width(41.dp))
                Image(
                    painter = painterResource(id = R.drawable.icon_ns_game_detail_1),
                    modifier = Modifier.size(51.dp, 34.dp),
                    contentDescription = "Image1"
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            Text(text = "这是我第${data.game_index}个游戏"
                , modifier =Modifier.padding(start = 92.dp , end =92.dp) , color = Color.White, fontSize = 18.sp,
                textAlign = TextAlign.Center
              )
        }

        // weight(1f) lets the card take all height left after the fixed rows, so isDrawn and the
        // cover scale with screen height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = 38.dp, end = 38.dp, bottom = 38.dp)
        ) {
            // Outer frame: the tint color with a translucent white layer painted over it, both
            // with 20dp corners.
            Canvas(modifier = Modifier.fillMaxSize()) {
                drawRoundRect(color = color_light, cornerRadius = CornerRadius(20.dp.toPx()))
                drawRoundRect(color = Color(0xB3FFFFFF), cornerRadius = CornerRadius(20.dp.toPx()))
            }
            // Inner white panel, inset 10dp from the frame; its measured size drives the cover
            // size.
            Canvas(modifier = Modifier.fillMaxSize().padding(10.dp)) {
                // Uses a third of the panel height when the panel is at least twice as tall as it
                // is wide, otherwise half. For 600×1400 px, 700 ≥ 600 gives about 467 px; for
                // 800×1400 px, 700 < 800 gives 700 px.
                drawRoundRect(color = Color.White, cornerRadius = CornerRadius(20.dp.toPx()))
                // Cover size follows the height of the card
                isDrawn = if (size.height / 2 >= size.width) size.height / 3 else size.height / 2
            }
            // Declared after both canvases, so Box draws this content column on top of them.
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(30.dp))
                // isDrawn is a pixel value from the draw scope, so it goes through
                // CommonUtils.pxToDp before being used as dp.
                Box(
                    modifier = Modifier
                        .size(CommonUtils.pxToDp(isDrawn, LocalContext.current).dp)
                        .shadow(
                            elevation = 10.dp,
                            shape = RoundedCornerShape(30.dp),
                            ambientColor = Color.White,
                            spotColor = Color(0x4D000000)
                        )
                        .background(Color.White)
                ){
                    // Cover loaded from data.cover, inset 15dp inside the shadowed white box and
                    // clipped to 25dp corners.
                    AsyncImage(
                        model = data.cover,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(15.dp)
                            .clip(RoundedCornerShape(25.dp))
                    )
                    // The outline is inset 24dp, so it lies 9dp inside the image edge.
                    Canvas(modifier = Modifier.fillMaxSize().padding(24.dp), onDraw = StrokeCircleDrawer)
                }
                Spacer(modifier = Modifier.height(10.dp))
                // The title takes the same width as the cover and wraps to at most two lines; a
                // null title shows as empty text.
                Text(
                    text = data.title ?: "",
                    modifier = Modifier.width(CommonUtils.pxToDp(isDrawn, LocalContext.current).dp),
                    color = Color(0xFF333333),
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Visible,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(15.dp))
                Row(
                    modifier = Modifier
                        .height(28.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color(0xFFE6F1FF))
                        .padding(start = 10.dp, end = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_ns_game_detail_2),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(text = "已游玩${data.total_played_hours}小时", color = Color(0xFF4A9AFF)
                        , fontSize = 13.sp)
                }
                // Weighted spacer pushes the first-play text to the card bottom, 25dp above the
                // content edge.
                Spacer(modifier = Modifier.weight(1f))
                Text(text = "首次游玩于${data.first_play_at}", color = Color(0xFF888888)
                    , fontSize = 12.sp)
                Spacer(modifier = Modifier.height(25.dp))
            }
        }

        // Bottom decorative image, pushed to the right by the weighted spacer and kept 34dp from
        // the end.
        Row {
            Spacer(modifier = Modifier.weight(1F))
            Image(
                painter = painterResource(id = R.drawable.icon_ns_game_detail_1),
                modifier = Modifier.size(51.dp, 34.dp),
                contentDescription = "Image2"
            )
            Spacer(modifier = Modifier.width(34.dp))
        }
        Spacer(modifier = Modifier.height(95.dp))
    }
}


/**
 * Registers a lifecycle observer for as long as this call stays in composition; the Unit key means
 * it is added once and removed in onDispose. The current context must be an Activity, or the cast
 * throws ClassCastException.
 */
@Composable
fun InitLifecycleEventObserver(owner: LifecycleOwner = LocalLifecycleOwner.current,viewModel: GameDetailViewModel){
    val activity = LocalContext.current as Activity
    DisposableEffect(key1 = Unit) {
        val lifecycleEvent = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Only ON_CREATE logs. If the owner is already past CREATED, addObserver still
                // replays ON_CREATE to the new observer, so each run of the effect logs one page
                // view.
                if (event == Lifecycle.Event.ON_CREATE) {
                    AccLogUtil.logPage(activity,"nscardpage_game_detail_uv")
                }
            }
        }
        owner.lifecycle.addObserver(lifecycleEvent)
        onDispose {
            owner.lifecycle.removeObserver(lifecycleEvent)
        }
    }
}

/**
 * data_parent may be null; then only the background, title bar and decorative canvases render.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun NsGameDetail(data_parent: Data? , viewModel: GameDetailViewModel = viewModel() ) {
    InitLifecycleEventObserver(viewModel = viewModel)
    Box(modifier = Modifier.fillMaxSize()) {
        // Background layers stack in order: the item's bgRgbLight (0L when absent), then two
        // translucent overlays. System bar padding comes after them, so the colors also reach
        // behind the bars.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color(data_parent?.bgRgbLight ?: 0L))
                .background(color = Color(0x26000000))
                .background(color = Color(0x26FFFFFF))
                .statusBarsPadding()
                .navigationBarsPadding()
        ) {
            TitleBar(
                title = stringResource(id = R.string.text_ns_game_detail),
                titleColor = Color.White,
                backIcon = R.drawable.icon_back_white,
                backgroundColor = Color.Transparent
            )
            ConstraintLayout(

                modifier = Modifier
                    .fillMaxSize()){

                val (firstLine , bottomLine) = createRefs()

                // Top-left decorative gradient, sized as fractions of the ConstraintLayout: 0.424
                // of its width and about 0.2475 of its height.
                Canvas(
                    modifier = Modifier
                        .constrainAs(firstLine, TopStartConstraints)
                        .fillMaxWidth(0.424f)
                        .fillMaxHeight(0.24752475f),
                    onDraw = GradientBackgroundDrawer
                )
                // Bottom-right decorative gradient, about 0.549 of the width and 0.351 of the
                // height.
                Canvas(
                    modifier = Modifier
                        .constrainAs(bottomLine, BottomEndConstraints)
                        .fillMaxWidth(0.54933333f)
                        .fillMaxHeight(0.35077792f),
                    onDraw = AltGradientBackgroundDrawer
                )

                // CenterView has no constraints, so ConstraintLayout places it at the top-left.
                // Declared last, it draws above both gradient canvases.
                if (data_parent !=null){
                    CenterView(color_light = Color(data_parent.bgRgbLight ?: 0L), data = data_parent)
                }
            }
        }
    }
}
