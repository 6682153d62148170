package compose.ui.profile2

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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.qeeyou.apps.android.onlinetreasure.R
import utils.AppUtils

/**
 * This composable builds the profile header from bindInfo: the header image, avatar, name, level
 * and ID, then four stats, then four trophy counts. baseWidth is an offset in pixels that both
 * scales the header image and pushes the content below it down.
 */
@Composable
fun PreviewUi(viewModel: PSProfileViewModel, baseWidth: Float, baseHeight: Float) {
    // Each value is read through a delegate, so a change to any of the three recomposes this
    // composable.
    val bitmap by viewModel.backgroundBitmap
    val localBitmap by viewModel.previewBitmap
    val abc by viewModel.bindInfo

    // The header scale is 1 + baseWidth / baseHeight × 0.5, so with baseWidth 100 and baseHeight
    // 400 it is 1.125. With baseWidth 0 it stays at 1. A baseHeight of 0 makes the float division
    // give an infinite or NaN scale.
    Box {
        // Header image grows with the offset passed in baseWidth
        val ratio = baseWidth / baseHeight * 0.5f + 1f
        // The downloaded background wins whenever it is set. Otherwise previewBitmap must be
        // non-null, because the !! in the else branch throws if both are null.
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

        // The outer padding and the inner padding add up. Each side is inset by 28dp, and the top
        // by 174dp plus baseWidth. The toDp call reads baseWidth as pixels, so the content moves
        // down by the same offset that enlarges the header.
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
            Box {
                // The corner radius of 35dp is half of the 70dp size, which makes the avatar a
                // circle. The border is applied before the clip, and model is null while bindInfo
                // is null.
                AsyncImage(
                    modifier = Modifier
                        .width(70.dp)
                        .height(70.dp)
                        .border(3.dp, Color.White, RoundedCornerShape(35.dp))
                        .clip(RoundedCornerShape(35.dp)),
                    model = abc?.psn_icon,
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )
                // The badge shows only when bindInfo is present and plus is exactly 1. Any other
                // value, or a null bindInfo, leaves the bare avatar.
                if (abc != null) if (abc!!.plus == 1) {
                    // A 13dp radius on a 26dp box makes the badge round. BottomEnd puts it over
                    // the avatar's lower right edge.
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
                // A missing nickname becomes an empty string, which is never truncated.
                val nickname = abc?.nickname?:""
                // Only a name whose getByteLength result is over 18 is cut with truncateByWidth at
                // 18, and "..." is added after it. A result of exactly 18 is left whole.
                val nickname_ = if (AppUtils.helpers.getByteLength(nickname) > 18){
                    AppUtils.helpers.truncateByWidth(nickname, 18) + "..."
                }else nickname


                // maxLines 1 with Visible overflow relies on the truncation above to keep long
                // names short, because this Text adds no ellipsis of its own.
                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = nickname_,
                    color = Color(0xFF000000),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Visible,
                    maxLines = 1
                )
                Row(
                    modifier = Modifier
                        .padding(top = 1.dp)
                        .align(Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This screen prints the literal "null" for absent fields, so a missing level
                    // reads as "LV null".
                    Text(
                        text = "LV " + (abc?.level?.toString() ?: "null"),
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
                    // With weight 1f and fill false, the ID text may shrink to fit but never
                    // grows. That keeps room for the copy icon after it.
                    Text(
                        text = "PSN ID : " + (abc?.psn_id?.toString() ?: "null"),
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
                    // isNullOrEmpty is also true when bindInfo itself is null. In that case the
                    // copy icon is hidden, and copyFriendCode can only be reached when an ID is
                    // shown.
                    if (!abc?.psn_id.isNullOrEmpty()){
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

            // The four stat columns each take weight 1f, so each gets a quarter of the row width.
            Row(
                modifier = Modifier
                    .padding(top = 23.dp)
            ) {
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
                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = abc?.total_value?.toString() ?: "null",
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
                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = abc?.game_num?.toString() ?: "null",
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
                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Unlike the other stats, a null progress leaves the number empty rather
                        // than "null", but the "%" sign after it is still shown.
                        Text(
                            text = if (abc?.avg_progress != null) (abc?.avg_progress!!.toInt().toString()) else "",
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
                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // As with average progress, a null rate shows only the "%" sign.
                        Text(
                            text = if (abc?.platinum_rate != null) (abc?.platinum_rate!!.toInt().toString()) else "",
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

            // The trophy tiles share a fixed 95dp height and have equal weights. The 4dp end and
            // start paddings of neighbouring tiles add up to an 8dp gap.
            Row(
                modifier = Modifier
                    .padding(top = 18.dp)
                    .height(95.dp)
            ) {
                // The padding before background sits outside the grey tile, so it forms the gap
                // between tiles. The padding after background sits inside the tile, so the icon
                // starts 10dp below the tile's top edge.
                Column(
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .fillMaxHeight()
                        .background(Color(0xFFF6F6FB), RoundedCornerShape(4.dp))
                        .weight(1f)
                        .padding(top = 10.dp)
                ) {
                    // Trophy icons level0 to level3 are paired in order with platinum, gold,
                    // silver and bronze counts.
                    Image(
                        painter = painterResource(id = R.drawable.icon_trophy_level0),
                        contentDescription = "trophy",
                        modifier = Modifier
                            .size(58.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    Text(
                        text = abc?.platinum?.toString() ?: "null",
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }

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
                        text = abc?.gold?.toString() ?: "null",
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }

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
                        text = abc?.silver?.toString() ?: "null",
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }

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
                        text = abc?.bronze?.toString() ?: "null",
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
