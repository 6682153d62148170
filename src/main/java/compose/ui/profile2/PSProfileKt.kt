/*
 * Draws a PS profile screen in Jetpack Compose. NormalDataUi and PreviewUi render a header image,
 * an account card and trophy totals from PSProfileViewModel state. PsGameItem renders one game
 * card, and SwipeRefreshLayout wraps content in a pull-to-refresh gesture. Both profile layouts
 * read backgroundBitmap and bindInfo from the view model and pass taps back to it through
 * showUnbindDialog and copyFriendCode. Each takes a pixel offset and a reference height: the
 * offset pushes the card and avatar down, and the offset divided by the height enlarges the header
 * image. SwipeRefreshLayout reports its drag offset through onOffset, and the caller passes
 * refreshing back in so the spinner settles at the trigger distance or at rest.
 */
package compose.ui.profile2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qeeyou.apps.android.onlinetreasure.R
import branch.selectBranch
import utils.AppUtils
import androidx.compose.runtime.getValue
import coil.compose.AsyncImage
import android.app.Activity
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.viewinterop.AndroidView
import com.qeeyou.apps.android.onlinetreasure.App
import models.UserPsnGameListBean
import navigation.ActivityNavigator
import ui.PlatformMeGameTrophyActivity
import utils.ShapeDrawableHelper
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.offset
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.IntOffset
import compose.widget.preUpPostDownConnection
import kotlin.math.roundToInt
import compose.ui.ps.PSProfileViewModel

/**
 * PS 个人中心的资料区域：顶部背景、资料卡片与头像
 */
@Composable
fun NormalDataUi(viewModel: PSProfileViewModel, offsetWidthDp: Float, offsetHeightDp: Float) {
    // The Box stacks its children in declaration order: the header image first, then the white
    // card, then the avatar. The avatar must stay last so that it is drawn over the card's top
    // edge rather than hidden behind it.
    Box {
        // 顶部背景随偏移放大
        val topScale = 1f + (offsetWidthDp / offsetHeightDp) * 0.5f
        // A downloaded background bitmap takes priority over the bundled icon_ps_top_fg drawable.
        // Only the downloaded image gets the white fade overlay below, so the two branches do not
        // look the same at the bottom edge.
        if (viewModel.backgroundBitmap.value != null) {
            // scale enlarges the drawing around its centre but keeps the 242 dp layout size, so
            // nothing below moves. For example, an offset of 100 against a reference of 200 gives
            // topScale 1 + 0.5 × 0.5 = 1.25, and the image spills past its bounds on every side.
            Image(
                bitmap = viewModel.backgroundBitmap.value!!.asImageBitmap(),
                contentDescription = "top_fg",
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(242.dp)
                    .scale(topScale),
                contentScale = ContentScale.FillBounds
            )
            // The overlay starts 172 dp down and is 70 dp tall, so it ends at 242 dp, exactly the
            // height of the header image. It fades the image's bottom strip from clear to mostly
            // opaque white where the card begins.
            Box(
                modifier = Modifier
                    .padding(top = 172.dp)
                    .fillMaxWidth()
                    .height(70.dp)
                    .background(Brush.verticalGradient(
                                listOf(
                                    Color(0x00FFFFFF),
                                    Color(0xC8FFFFFF)
                                )
                            )
                        )
            ) {}
        } else {
            // This fallback uses the same size, scale and FillBounds as the bitmap branch, so the
            // layout does not jump when the downloaded bitmap arrives later.
            Image(
                painter = painterResource(
                    id = R.drawable.icon_ps_top_fg
                ),
                contentDescription = "top_fg",
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(242.dp)
                    .scale(topScale),
                contentScale = ContentScale.FillBounds
            )
        }
        // Float.toDp treats the offset as pixels, so the card moves down by that many screen
        // pixels. At density 3, an offset of 90 px adds 30 dp, for a top padding of 192 dp. The
        // outer padding comes before background, so the white card is inset 16 dp from the screen
        // edges. The inner 12 dp padding then insets the content. In the header, the 73 dp start
        // padding puts the text 16 + 12 + 73 = 101 dp from the left edge. That clears the 60 dp
        // avatar drawn from 27 dp to 87 dp. The nickname is passed to selectBranch as three
        // lambdas: the byte-length test against 18, the truncated text with "..." added, and the
        // plain nickname.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 162.dp + with(LocalDensity.current) { offsetWidthDp.toDp() })
                .background(Color.White, shape = RoundedCornerShape(8.dp))
                .padding(start = 12.dp, end = 12.dp, top = 12.dp, bottom = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            //////////////////////////////////////////////////////////////////// 头部 ////////////////////////////////////////////////////////////////////
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 73.dp),
            ) {
                //昵称
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    //昵称内容，超过 18 时截断并加省略号
                    Text(text = selectBranch(
                                { AppUtils.helpers.getByteLength(viewModel.bindInfo.value?.nickname ?: "") > 18 },
                                { "${AppUtils.helpers.truncateByWidth(viewModel.bindInfo.value?.nickname ?: "", 18)}..." },
                                { viewModel.bindInfo.value?.nickname ?: "" }
                            ),
                        fontSize = 16.sp,
                        color = Color(0xFF333333),
                        maxLines = 1,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 33.dp)
                    )

                    //解绑按钮
                    Text(text = stringResource(R.string.text_unbind_account),
                        fontSize = 10.sp,
                        color = Color(0xFFB2B2B2),
                        modifier = Modifier
                            .background(Color.Transparent)
                            .border(BorderStroke(1.dp, Color(0xFFEEEEEE)), RoundedCornerShape(9.dp))
                            .padding(horizontal = 7.dp, vertical = 1.dp)
                            .clickable {
                                // In the modifier chain, clickable comes after padding, so only
                                // the area inside the 7 dp by 1 dp padding reacts to taps, not the
                                // whole bordered pill. The dialog itself belongs to the view
                                // model.
                                viewModel.showUnbindDialog()
                            }
                    )
                }
                //等级 id
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // 等级
                    // Create an Image element with a game hand image
                    if (1 == viewModel.bindInfo.value?.plus){
                        // The equality is written against the nullable plus, so a missing bindInfo
                        // or a null plus compares as false and the icon is left out without any
                        // null check.
                        Image(
                            painter = painterResource(
                                id = R.drawable.icon_game_hand
                            ),
                            contentDescription = "game hand",
                            modifier = Modifier
                                .padding(end = 7.dp)
                                .size(14.dp)
                        )
                    }

                    // The level and the PSN ID are separated by an empty Text. Its 0.5 dp width
                    // and 0xFF888888 background make it act as a thin vertical rule, and
                    // fillMaxHeight stretches it to the row's height.
                    Text(text = "LV ${viewModel.bindInfo.value?.level}",
                        fontSize = 11.sp,
                        color = Color(0xFF888888),
                        modifier = Modifier
                            .padding(end = 7.dp)
                    )
                    // 分割线
                    Text(text = "",
                        color = Color(0xFF888888),
                        modifier = Modifier
                            .padding(end = 9.dp)
                            .background(Color(0xFF888888))
                            .width(0.5f.dp)
                            .fillMaxHeight()
                    )

                    // id
                    Text(text = viewModel.bindInfo.value?.psn_id ?: "",
                        fontSize = 11.sp,
                        color = Color(0xCC666666),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .height(19.dp)
                            .weight(1f, false)
                            .align(Alignment.CenterVertically)
                            .padding(start = 3.dp, top = 2.5f.dp, end = 3.dp)
                    )

                    // 复制id
                    if (viewModel.bindInfo.value?.psn_id.isNullOrEmpty()) {
                        // 不显示 Image
                    } else {
                        // 显示 Image
                        Image(
                            painter = painterResource(
                                id = R.drawable.icon_copy_id
                            ),
                            contentDescription = "copy id",
                            modifier = Modifier
                                .size(16.dp)
                                .clickable {
                                    // The copy icon appears only when psn_id is non-empty, so this
                                    // call is never reached without an ID to show. The copying
                                    // itself happens in the view model.
                                    viewModel.copyFriendCode()
                                }
                        )
                    }
                }
            }

            //////////////////////////////////////////////////////////////////// 身体 ////////////////////////////////////////////////////////////////////
            Row(
                modifier = Modifier
                    .padding(top = 23.dp),
            ) {
                // 第一列 - 游戏总价值
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    // Each of the four stat columns takes weight(1f), so they split the card's
                    // inner width into equal quarters, and each label is centred in its quarter.
                    Text(text = "游戏总价值",
                        fontSize = 11.sp,
                        color = Color(0x99333333),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                    )
                    // total_value is inserted with a string template, so whatever its type's
                    // toString gives is shown as is, followed by the smaller "元" unit text.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.CenterHorizontally)
                    ) {
                        // 游戏总价值
                        Text(text = "${viewModel.bindInfo.value?.total_value}",
                            fontSize = 16.sp,
                            color = Color(0xFF333333),
                            fontWeight = FontWeight.Bold,
                        )
                        // The unit uses a smaller 9 sp font and a 2 dp start gap. Because the Row
                        // aligns children centre-vertically, the unit sits level with the middle
                        // of the bold 16 sp number, not its baseline.
                        Text(text = "元",
                            fontSize = 9.sp,
                            color = Color(0xE5333333),
                            fontWeight = FontWeight.Normal,
                            modifier = Modifier
                                .padding(start = 2.dp)
                        )
                    }
                }

                // 第二列 - 游戏数
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    Text(text = "游戏数",
                        fontSize = 11.sp,
                        color = Color(0x99333333),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                    )
                    // game_num is shown the same way as the total value, followed by the "款" unit.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.CenterHorizontally)
                    ) {
                        // 游戏数
                        Text(text = "${viewModel.bindInfo.value?.game_num}",
                            fontSize = 16.sp,
                            color = Color(0xFF333333),
                            fontWeight = FontWeight.Bold,
                        )
                        Text(text = "款",
                            fontSize = 9.sp,
                            color = Color(0xE5333333),
                            fontWeight = FontWeight.Normal,
                            modifier = Modifier
                                .padding(start = 2.dp)
                        )
                    }
                }

                // 第三列 - 平均进度
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    Text(text = "平均进度",
                        fontSize = 11.sp,
                        color = Color(0x99333333),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                    )
                    // avg_progress?.toInt() cuts off the fraction without rounding: 87.9 shows as
                    // 87. When the value is null the number is an empty string, but the "%" unit
                    // after it is still drawn.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.CenterHorizontally)
                    ) {
                        // 平均进度
                        Text(text = "${viewModel.bindInfo.value?.avg_progress?.toInt() ?: ""}",
                            fontSize = 16.sp,
                            color = Color(0xFF333333),
                            fontWeight = FontWeight.Bold,
                        )
                        Text(text = "%",
                            fontSize = 9.sp,
                            color = Color(0xE5333333),
                            fontWeight = FontWeight.Normal,
                            modifier = Modifier
                                .padding(start = 2.dp)
                        )
                    }
                }

                //第四列 - 白金率
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    Text(text = "白金率",
                        fontSize = 11.sp,
                        color = Color(0x99333333),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                    )
                    // platinum_rate is cut to an integer the same way: 33.6 becomes 33. A null
                    // rate gives an empty number next to the "%" sign.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.CenterHorizontally)
                    ) {
                        // 白金率
                        Text(text = "${viewModel.bindInfo.value?.platinum_rate?.toInt() ?: ""}",
                            fontSize = 16.sp,
                            color = Color(0xFF333333),
                            fontWeight = FontWeight.Bold,
                        )
                        Text(text = "%",
                            fontSize = 9.sp,
                            color = Color(0xE5333333),
                            fontWeight = FontWeight.Normal,
                            modifier = Modifier
                                .padding(start = 2.dp)
                        )
                    }
                }
            }

            // The modifiers run background, then padding, so the light grey rounded panel covers
            // the full row and the 9 dp padding pushes the trophy icons inward from its top and
            // bottom.
            Row(
                modifier = Modifier
                    .padding(top = 23.dp)
                    .background(Color(0xFFF6F7FB), shape = RoundedCornerShape(10.dp))
                    .padding(top = 9.dp, bottom = 9.dp),
            ) {
                // 白金
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    // Create an Image element
                    Image(
                        painter = painterResource(
                            id = R.drawable.icon_trophy_level0
                        ),
                        contentDescription = "trophy",
                        modifier = Modifier
                            .size(58.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    // The four trophy columns show, in order, the platinum, gold, silver and
                    // bronze counts under the icons icon_trophy_level0 to icon_trophy_level3.
                    // Changing an icon's position means changing the matching field as well.
                    Text(text = "${viewModel.bindInfo.value?.platinum}",
                        fontSize = 12.sp,
                        color = Color(0xFF333333),
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }

                // 黄金
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    // Create an Image element
                    Image(
                        painter = painterResource(
                            id = R.drawable.icon_trophy_level1
                        ),
                        contentDescription = "trophy",
                        modifier = Modifier
                            .size(58.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    // The gold count goes under icon_trophy_level1.
                    Text(text = "${viewModel.bindInfo.value?.gold}",
                        fontSize = 12.sp,
                        color = Color(0xFF333333),
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }

                //白银
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    // Create an Image element
                    Image(
                        painter = painterResource(
                            id = R.drawable.icon_trophy_level2
                        ),
                        contentDescription = "trophy",
                        modifier = Modifier
                            .size(58.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    // The silver count goes under icon_trophy_level2.
                    Text(text = "${viewModel.bindInfo.value?.silver}",
                        fontSize = 12.sp,
                        color = Color(0xFF333333),
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }

                //青铜
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    // Create an Image element
                    Image(
                        painter = painterResource(
                            id = R.drawable.icon_trophy_level3
                        ),
                        contentDescription = "trophy",
                        modifier = Modifier
                            .size(58.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    // The bronze count goes under icon_trophy_level3, the last of the four
                    // equal-weight columns.
                    Text(text = "${viewModel.bindInfo.value?.bronze}",
                        fontSize = 12.sp,
                        color = Color(0xFF333333),
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }
            }

        }

        //////////////////////////////////////////////////////////////////// 头像 ////////////////////////////////////////////////////////////////////
        // Load image from URL using Coil
        coil.compose.AsyncImage(
            model = viewModel.bindInfo.value?.psn_icon,
            contentDescription = null,
            contentScale = ContentScale.Crop, // Crop the image to fill the bounds
            modifier = Modifier
                .padding(start = 27.dp, top = (154.dp + with(LocalDensity.current) { offsetWidthDp.toDp() }))
                .width(60.dp)
                .height(60.dp)
                .clip(RoundedCornerShape(16.dp))
        )
    }
}

/**
 * Builds a second layout of the same profile data with a centred round avatar, no white card
 * background and separate trophy tiles. Its header falls back to the view model's previewBitmap
 * instead of a bundled drawable.
 */
@Composable
fun PreviewUi(viewModel: PSProfileViewModel, baseWidth: Float, baseHeight: Float) {
    // Delegating with by reads each State's value during composition. Any change to
    // backgroundBitmap, previewBitmap or bindInfo therefore recomposes this function.
    val bitmap by viewModel.backgroundBitmap
    val localBitmap by viewModel.previewBitmap
    val bindInfo by viewModel.bindInfo

    // There is no avatar overlay at the end, unlike NormalDataUi: the avatar lives inside the
    // content column, so the stacking here is just the header image, then the column.
    Box {
        // Header image grows with the offset passed in baseWidth
        val ratio = baseWidth / baseHeight * 0.5f + 1f
        // The ratio uses the same formula as NormalDataUi: baseWidth 100 against baseHeight 200
        // gives 1.25. The downloaded bitmap is used when present; otherwise previewBitmap is
        // drawn.
        if (bitmap != null) {
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(242.dp)
                    .scale(ratio),
                bitmap = bitmap!!.asImageBitmap(),
                contentDescription = "top_fg",
                contentScale = ContentScale.FillBounds,
            )
        } else {
            // The else branch takes previewBitmap instead of a drawable resource. It keeps the
            // same 242 dp height and scale, so switching between the two bitmaps does not move the
            // layout.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(242.dp)
                    .scale(ratio),
                bitmap = localBitmap!!.asImageBitmap(),
                contentDescription = "top_fg",
                contentScale = ContentScale.FillBounds,
            )
        }

        // The top padding is derived the same way as the NormalDataUi card: 162 dp plus baseWidth
        // converted from pixels. No background is drawn, though, so the header image shows through
        // behind the content wherever the two overlap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 162.dp + with(LocalDensity.current) { baseWidth.toDp() }
                )
                .padding(start = 12.dp, end = 12.dp, top = 12.dp, bottom = 14.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The Box lets the Plus badge be aligned to the bottom-right corner of the avatar
            // instead of taking its own place in the column.
            Box {
                // A 35 dp corner radius on a 70 dp square makes a full circle. border is applied
                // before clip, so the 3 dp white ring is drawn along the same circular outline
                // that then crops the loaded image.
                AsyncImage(
                    modifier = Modifier
                        .width(70.dp)
                        .height(70.dp)
                        .border(3.dp, Color.White, RoundedCornerShape(35.dp))
                        .clip(RoundedCornerShape(35.dp)),
                    model = bindInfo?.psn_icon,
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )
                // The outer null test guards the !! in the inner test, so the badge is drawn only
                // when bindInfo exists and its plus equals 1.
                if (bindInfo != null) if (bindInfo!!.plus == 1) {
                    // The badge is a 26 dp circle (radius 13 dp) in dark blue, pinned to BottomEnd
                    // so that it overlaps the avatar ring, with a 13 dp icon centred inside.
                    Box(
                        modifier = Modifier
                            .size(26.dp)
                            .background(Color(0xFF0236B8), RoundedCornerShape(13.dp))
                            .align(Alignment.BottomEnd)
                    ) {
                        Image(
                            modifier = Modifier
                                .size(13.dp)
                                .align(Alignment.Center),
                            painter = painterResource(id = R.drawable.icon_game_hand),
                            contentDescription = "game hand"
                        )
                    }
                }
            }

            Column(
                modifier = Modifier
                    .padding(top = 1.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A missing bindInfo or nickname becomes an empty string, so the byte-length test
                // below always has a value to work with.
                val nickname = bindInfo?.nickname?:""
                // This is the same rule as NormalDataUi, written as a plain if: past 18 by
                // getByteLength, the name is shortened with truncateByWidth(…, 18) and "..." is
                // added.
                val nickname_ = if (AppUtils.helpers.getByteLength(nickname) > 18){
                    AppUtils.helpers.truncateByWidth(nickname, 18) + "..."
                }else nickname


                // The overflow here is Visible rather than Ellipsis. With maxLines 1, a name still
                // too wide after truncation runs past the text bounds instead of being cut with a
                // second ellipsis.
                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = nickname_,
                    color = Color(0xFF000000),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Visible,
                    maxLines = 1
                )
                // The row is centred under the nickname and holds the level, a hairline divider,
                // the ID and, when present, the copy icon.
                Row(
                    modifier = Modifier
                        .padding(top = 1.dp)
                        .align(Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The level is joined with + after an elvis fallback, so this text is built
                    // from a plain String whatever bindInfo holds.
                    Text(
                        text = "LV " + (bindInfo?.level?.toString() ?: "null"),
                        modifier = Modifier.padding(end = 6.dp),
                        color = Color(0xFF666666),
                        fontSize = 13.sp
                    )
                    // Vertical divider between level and PSN ID
                    Text(
                        text = "",
                        modifier = Modifier
                            .padding(end = 7.dp)
                            .background(Color(0xFF888888))
                            .width(0.5.dp)
                            .fillMaxHeight(),
                        color = Color(0xFF888888)
                    )
                    // weight(1f, false) lets the ID shrink when space is short so the copy icon
                    // keeps its 16 dp, while fill = false stops it from stretching to push the
                    // icon to the far edge.
                    Text(
                        text = "PSN ID : " + (bindInfo?.psn_id?.toString() ?: "null"),
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .weight(1f, false)
                            .align(Alignment.CenterVertically),
                        color = Color(0xFF666666),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Visible,
                        maxLines = 1
                    )
                    // The negated isNullOrEmpty shows the copy icon only for a non-empty psn_id,
                    // matching the condition in NormalDataUi.
                    if (!bindInfo?.psn_id.isNullOrEmpty()){
                        Image(
                            modifier = Modifier
                                .size(16.dp)
                                .clickable { viewModel.copyFriendCode() },
                            painter = painterResource(id = R.drawable.icon_copy_id),
                            contentDescription = "copy id"
                        )
                    }
                }

            }

            // The four stat columns below mirror NormalDataUi's. They use a lighter 0xFF939393
            // label colour and SemiBold units, and fall back to the text shown by each elvis when
            // a value is missing.
            Row(
                modifier = Modifier
                    .padding(top = 23.dp)
            ) {
                // Every stat column has weight(1f), so the four take equal widths.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    Text(
                        text = "游戏总价值",
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = Color(0xFF939393),
                        fontSize = 11.sp
                    )
                    // The number and its unit sit in one centred Row, 8 dp under the label.
                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // total_value is turned into a string with toString, and the elvis
                        // supplies the text shown when it or bindInfo is null.
                        Text(
                            text = bindInfo?.total_value?.toString() ?: "null",
                            color = Color(0xFF333333),
                            fontWeight = FontWeight.Bold,
                            fontSize = 16.sp
                        )
                        Text(
                            text = "元",
                            color = Color(0xFF3E3E3E),
                            fontSize = 9.sp,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.padding(start = 2.dp)
                        )
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    Text(
                        text = "游戏数",
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = Color(0xFF939393),
                        fontSize = 11.sp
                    )
                    // This row holds the game count and its "款" unit, laid out like the total
                    // value.
                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = bindInfo?.game_num?.toString() ?: "null",
                            color = Color(0xFF333333),
                            fontWeight = FontWeight.Bold,
                            fontSize = 16.sp
                        )
                        Text(
                            text = "款",
                            color = Color(0xFF3E3E3E),
                            fontSize = 9.sp,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.padding(start = 2.dp)
                        )
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    Text(
                        text = "平均进度",
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = Color(0xFF939393),
                        fontSize = 11.sp
                    )
                    // This row holds the average progress and its "%" unit.
                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The explicit null check makes the !! safe. toInt truncates, so 64.99
                        // shows as 64, and a missing value leaves only the "%" unit.
                        Text(
                            text = if (bindInfo?.avg_progress != null) (bindInfo?.avg_progress!!.toInt().toString()) else "",
                            color = Color(0xFF333333),
                            fontWeight = FontWeight.Bold,
                            fontSize = 16.sp
                        )
                        Text(
                            text = "%",
                            color = Color(0xFF3E3E3E),
                            fontSize = 9.sp,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.padding(start = 2.dp)
                        )
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    Text(
                        text = "白金率",
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = Color(0xFF939393),
                        fontSize = 11.sp
                    )
                    // This row holds the platinum rate and its "%" unit.
                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Same truncation as the average progress: 12.5 becomes 12, and null
                        // leaves the number empty.
                        Text(
                            text = if (bindInfo?.platinum_rate != null) (bindInfo?.platinum_rate!!.toInt().toString()) else "",
                            color = Color(0xFF333333),
                            fontWeight = FontWeight.Bold,
                            fontSize = 16.sp
                        )
                        Text(
                            text = "%",
                            color = Color(0xFF3E3E3E),
                            fontSize = 9.sp,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.padding(start = 2.dp)
                        )
                    }
                }
            }

            // The fixed 95 dp height is what the columns' fillMaxHeight fills, so all four trophy
            // tiles have the same height whatever their text.
            Row(
                modifier = Modifier
                    .padding(top = 18.dp)
                    .height(95.dp)
            ) {
                // The padding comes before background, so the gap sits outside each grey tile.
                // This tile has 4 dp on its right only; the middle tiles have 4 dp on both sides,
                // so neighbouring tiles end up 8 dp apart, and the outer edges line up with the
                // stat columns above.
                Column(
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .fillMaxHeight()
                        .background(Color(0xFFF6F6FB), RoundedCornerShape(4.dp))
                        .weight(1f)
                        .padding(top = 10.dp)
                ) {
                    // This is the platinum tile, using icon_trophy_level0 as NormalDataUi does.
                    Image(
                        painter = painterResource(id = R.drawable.icon_trophy_level0),
                        contentDescription = "trophy",
                        modifier = Modifier
                            .size(58.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    Text(
                        text = bindInfo?.platinum?.toString() ?: "null",
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }

                // This is the gold tile, with 4 dp of spacing on both sides.
                Column(
                    modifier = Modifier
                        .padding(start = 4.dp, end = 4.dp)
                        .fillMaxHeight()
                        .background(Color(0xFFF6F6FB), RoundedCornerShape(4.dp))
                        .weight(1f)
                        .padding(top = 10.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_trophy_level1),
                        contentDescription = "trophy",
                        modifier = Modifier
                            .size(58.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    Text(
                        text = bindInfo?.gold?.toString() ?: "null",
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }

                // This is the silver tile, with the same spacing as the gold one.
                Column(
                    modifier = Modifier
                        .padding(start = 4.dp, end = 4.dp)
                        .fillMaxHeight()
                        .background(Color(0xFFF6F6FB), RoundedCornerShape(4.dp))
                        .weight(1f)
                        .padding(top = 10.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_trophy_level2),
                        contentDescription = "trophy",
                        modifier = Modifier
                            .size(58.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    Text(
                        text = bindInfo?.silver?.toString() ?: "null",
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }

                // This is the bronze tile. It has only start padding, so its right edge lines up
                // with the row's end.
                Column(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .fillMaxHeight()
                        .background(Color(0xFFF6F6FB), RoundedCornerShape(4.dp))
                        .weight(1f)
                        .padding(top = 10.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_trophy_level3),
                        contentDescription = "trophy",
                        modifier = Modifier
                            .size(58.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    Text(
                        text = bindInfo?.bronze?.toString() ?: "null",
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }
            }
        }
    }
}

// One game card in the profile list: cover, name, last played time, trophy counts and progress.
@Composable
fun PsGameItem(
    preview: Boolean,
    index: Int,
    bean: UserPsnGameListBean.Data?
) {
    // bgRgbList supplies the colours for the bottom gradient. A null bean or list counts as zero
    // colours and falls back to the solid grey background.
    val gradientColors = bean?.bgRgbList
    val colorCount = gradientColors?.size ?: 0

    // The background is drawn with the same rounded shape that clip then applies. The clip also
    // rounds the corners of the full-size cover image and the gradient drawn inside.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
            .fillMaxWidth()
            .height(180.dp)
            .background(Color(0xFF555A64), RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                // In preview mode the card still receives taps but does nothing, so it can be
                // shown without opening another screen.
                if (!preview) {
                    // The whole bean is passed as the "ParamBase" extra to
                    // PlatformMeGameTrophyActivity. The activity that starts it is the one App
                    // currently holds as current.
                    ActivityNavigator.from(App.getInstance().getmCurrentActivity())
                        .putExtra("ParamBase", bean)
                        .to(PlatformMeGameTrophyActivity::class.java)
                        .start()
                }
            }
    ) {
        // 游戏封面图
        AsyncImage(
            model = bean?.game_icon,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // "Play Recently" label for the first item
        Row(modifier = Modifier.padding(start = 12.dp, top = 11.dp)) {
            // Only the item at list position 0 gets the "play recently" badge. The Row stays
            // either way, so later items have an empty top-left area.
            if (index == 0) {
                Text(
                    text = stringResource(id = R.string.play_recently),
                    modifier = Modifier
                        .background(Color(0xFF0089FF), RoundedCornerShape(10.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = Color.White,
                    fontSize = 11.sp
                )
            }
        }

        // The bottom 100 dp of the 180 dp card holds the colour band with the game info on top of
        // it, leaving the top 80 dp for the cover image.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(100.dp)
        ) {
            // Background with gradient or solid color
            if (colorCount > 0) {
                // The band is a 40 dp gradient followed by a 60 dp solid block. The block uses the
                // same index as the gradient's end colour, so the two join without a visible seam.
                Column(modifier = Modifier.fillMaxSize()) {
                    // The gradient is painted on a plain Android View, because ShapeDrawableHelper
                    // works on Views. The indices are chosen this way: with more than 3 colours,
                    // the centre is (n − 1) / 2 and the end is n − 1, so 5 colours use 0, 2 and 4,
                    // and 4 colours use 0, 1 and 3. Otherwise the fixed indices 0, 1 and 2 are
                    // used. The three resulting Ints are the last three arguments to
                    // applyShapeBackground.
                    AndroidView(
                        factory = { context -> View(context) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp),
                        update = { view ->
                            val activity: Activity = App.getInstance().getmCurrentActivity()
                            val startColor = bean?.bgRgbList?.get(0)?.toInt()
                            val centerColor = bean?.bgRgbList?.get(if (colorCount > 3) (colorCount - 1) / 2 else 1)?.toInt()
                            val endColor = bean?.bgRgbList?.get(if (colorCount > 3) colorCount - 1 else 2)?.toInt()

                            ShapeDrawableHelper.applyShapeBackground(
                                activity, view, null, ShapeDrawableHelper.noneValue, null, null, null, null, null, null,
                                null, null, null, null, startColor, centerColor, endColor
                            )
                        }
                    )

                    // End color box
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(60.dp)
                            .background(Color(gradientColors!![if (colorCount > 3) colorCount - 1 else 2].toInt()))
                    )
                }
            } else {
                // Default background color if no gradient
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xFF555A64))
                )
            }

            // The text column starts 17 dp into the band and is inset 16 dp on each side. It fills
            // the remaining height so that the trophy row can take what is left.
            Column(
                modifier = Modifier
                    .padding(top = 17.dp)
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxSize()
            ) {
                // Game icon, title and last played time
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(45.5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The same game_icon URL used for the full-card cover is drawn again as a 40
                    // dp thumbnail with rounded corners.
                    AsyncImage(
                        model = bean?.game_icon,
                        contentDescription = null,
                        modifier = Modifier
                            .width(40.dp)
                            .height(40.dp)
                            .clip(RoundedCornerShape(10.dp)),
                        contentScale = ContentScale.Crop
                    )

                    // The 5 dp start padding separates the title block from the thumbnail. The
                    // title is limited to one line with an ellipsis, but the last played time has
                    // no line limit.
                    Column(modifier = Modifier.padding(start = 5.dp)) {
                        Text(
                            text = bean?.game_name ?: "",
                            color = Color.White,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // last_time is shown exactly as received. A null value shows nothing.
                        Text(
                            text = bean?.last_time ?: "",
                            color = Color(0xCCFFFFFF),
                            fontSize = 11.sp,
                            modifier = Modifier.padding(top = 2.dp)
                        )
                    }
                }

                // Progress bar
                Box(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth()
                        .height(4.dp)
                        .background(Color(0x4CFFFFFF), RoundedCornerShape(2.dp))
                ) {
                    // This empty Text fills the track with another 0x4C white layer on top of the
                    // box's own background, so the unfilled part of the bar is drawn as two
                    // layers.
                    Text(
                        text = "",
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color(0x4CFFFFFF), RoundedCornerShape(2.dp))
                    )
                    // Dividing by 100 turns a 0..100 progress value into the 0..1 fraction that
                    // fillMaxWidth expects: 45 becomes 0.45, so the filled part covers 45 % of the
                    // track. A null bean or progress gives 0 and no visible fill.
                    val progress = bean?.progress?.div(100.0f) ?: 0f
                    // The filled part is another empty Text, sized to the track's height and to
                    // the progress fraction of its width, in near-white over the translucent
                    // track.
                    Text(
                        text = "",
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(progress)
                            .background(Color(0xFFF3F4F4), RoundedCornerShape(2.dp))
                    )
                }

                // Trophy counts and progress percentage
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icons use the same level0 to level3 order as the profile card: platinum,
                    // gold, silver, bronze. Each icon is 17 by 18 dp and followed by its count.
                    Image(
                        painter = painterResource(id = R.drawable.icon_trophy_level0),
                        contentDescription = "trophy-level0",
                        modifier = Modifier
                            .width(17.dp)
                            .height(18.dp)
                    )
                    // The elvis turns a missing trophy block or count into 0 before formatting, so
                    // every count shows a number. "%s" formats the value with its toString.
                    Text(
                        text = "%s".format(bean?.trophy?.platinum ?: 0),
                        modifier = Modifier.padding(start = 6.dp, end = 18.dp),
                        color = Color.White,
                        fontSize = 11.sp
                    )
                    Image(
                        painter = painterResource(id = R.drawable.icon_trophy_level1),
                        contentDescription = "trophy-level1",
                        modifier = Modifier
                            .width(17.dp)
                            .height(18.dp)
                    )
                    Text(
                        text = "%s".format(bean?.trophy?.gold ?: 0),
                        modifier = Modifier.padding(start = 6.dp, end = 18.dp),
                        color = Color.White,
                        fontSize = 11.sp
                    )
                    Image(
                        painter = painterResource(id = R.drawable.icon_trophy_level2),
                        contentDescription = "trophy-level2",
                        modifier = Modifier
                            .width(17.dp)
                            .height(18.dp)
                    )
                    Text(
                        text = "%s".format(bean?.trophy?.silver ?: 0),
                        modifier = Modifier.padding(start = 6.dp, end = 18.dp),
                        color = Color.White,
                        fontSize = 11.sp
                    )
                    Image(
                        painter = painterResource(id = R.drawable.icon_trophy_level3),
                        contentDescription = "trophy-level3",
                        modifier = Modifier
                            .width(17.dp)
                            .height(18.dp)
                    )
                    // The bronze count has no end padding, because the weighted Row after it
                    // supplies the space up to the percentage.
                    Text(
                        text = "%s".format(bean?.trophy?.bronze ?: 0),
                        modifier = Modifier.padding(start = 6.dp),
                        color = Color.White,
                        fontSize = 11.sp
                    )
                    // weight(1f) gives this inner Row all the width left after the trophy counts,
                    // and Arrangement.End pushes the percentage to the right edge of the card.
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Dividing by 100 and then multiplying by 100 gives back the original
                        // progress, which toInt then truncates: 62.7 shows as "62%".
                        Text(
                            text = "${if (bean?.progress != null) (bean.progress!! / 100.0f * 100.0f).toInt() else 0.0f}%",
                            color = Color(0xCCFFFFFF),
                            fontSize = 11.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Swipe-to-refresh layout of the PSProfile screen: draws the content, a rotating refresh
 * spinner that follows the drag offset, and animates to the refreshing state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeRefreshLayout(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    refreshTriggerDistance: Float,
    onOffset: (Float) -> Unit,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current

    // Swiping into the "true" anchor triggers a refresh unless one is already running
    val swipeableState = rememberSwipeableState(refreshing) { newValue ->
        if (newValue && !refreshing) {
            onRefresh()
        }
        // Returning true accepts every target, including a swipe back to false, so the state
        // always settles on the anchor the gesture chose.
        true
    }
    // This runs during composition and reads offset.value, so the function recomposes on every
    // drag frame and onOffset receives each new pixel offset, starting at 0 when at rest.
    onOffset(swipeableState.offset.value)

    // A linear 2000 ms sweep from 0 to 360 that restarts turns the spinner at a steady 180 degrees
    // per second with no pause at the wrap point.
    val rotatingAngle = rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // Anchors are in pixels: 0 maps to false (idle), and refreshTriggerDistance maps to true
    // (refreshing). A 0.5 fractional threshold means a release past half the distance settles at
    // the trigger. With a distance of 300, a release at 160 goes to 300 and starts a refresh,
    // while a release at 140 returns to 0. nestedScroll sits before swipeable so scrolls from the
    // content go through preUpPostDownConnection to the same state.
    Box(
        modifier = Modifier
            .nestedScroll(preUpPostDownConnection(swipeableState))
            .swipeable(
                state = swipeableState,
                anchors = mapOf(0f to false, refreshTriggerDistance to true),
                orientation = Orientation.Vertical,
                thresholds = { _, _ -> FractionalThreshold(0.5f) }
            )
            .fillMaxSize()
    ) {
        // The content is drawn first and is not moved by the drag; only the spinner box after it
        // follows the offset.
        Box(
            modifier = Modifier
        ) {
            content.invoke()
        }
        // The spinner box is drawn after the content so it appears on top. Its 100 dp top padding
        // sets where the spinner rests once the offset reaches the trigger distance.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 100.dp)
                // Spinner moves with the drag, relative to the trigger distance
                .offset {
                    // The offset is measured from the trigger distance. With a distance of 300 px,
                    // it is −300 at rest, −150 halfway, and 0 at the trigger, where the 100 dp
                    // padding alone positions the spinner.
                    IntOffset(
                        0,
                        swipeableState.offset.value.roundToInt() - refreshTriggerDistance.roundToInt()
                    )
                }
        ) {
            // Rounding hides the spinner only when the offset is within half a pixel of 0, so it
            // shows throughout the drag and while the state animates back to rest.
            if (swipeableState.offset.value.roundToInt() != 0) {
                // The rotate angle is read from the animated State during composition, so the
                // image recomposes on each animation frame while it is shown.
                Image(
                    painter = painterResource(R.drawable.refresh_loading),
                    contentDescription = "loading_process",
                    modifier = Modifier
                        .rotate(rotatingAngle.getRotationAngle())
                        .size(20.dp)
                )
            }
        }
    }

    // This effect restarts whenever the caller changes refreshing. It cancels any animation still
    // running and moves the state to the matching anchor, for example back to 0 when the refresh
    // finishes.
    LaunchedEffect(refreshing) {
        swipeableState.animateTo(refreshing)
    }
}

/**
 * This returns the State's current value. Because it is called from a composable, the read
 * subscribes that scope to each change of the rotation angle.
 */
private fun State<Float>.getRotationAngle(): Float {
    return this.value
}
