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

/**
 * PS 个人中心的资料区域：顶部背景、资料卡片与头像
 */
@Composable
fun NormalDataUi(viewModel: PSProfileViewModel, offsetWidthDp: Float, offsetHeightDp: Float) {
    // Layers stack in declaration order, so the avatar is drawn above the card and the card above
    // the header image. When offsetWidthDp equals offsetHeightDp, topScale is 1 + 1 × 0.5 = 1.5,
    // and at an offset of 0 it stays at 1.
    Box {
        // 顶部背景随偏移放大
        val topScale = 1f + (offsetWidthDp / offsetHeightDp) * 0.5f
        // A loaded bitmap gets a white fade across its lower edge. The bundled drawable in the
        // else branch is drawn without that fade.
        if (viewModel.backgroundBitmap.value != null) {
            // scale() only changes drawing around the centre, so the layout size stays 242dp and
            // the card below does not move as the image grows. FillBounds stretches the image to
            // the box without keeping its aspect ratio.
            Image(
                bitmap = viewModel.backgroundBitmap.value!!.asImageBitmap(),
                contentDescription = "top_fg",
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(242.dp)
                    .scale(topScale),
                contentScale = ContentScale.FillBounds
            )
            // 172dp of top padding plus a 70dp height ends at 242dp, the bottom of the image. The
            // fade runs from fully transparent to white at alpha 0xC8 (200 of 255) over that last
            // 70dp.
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
            // This keeps the same height, scale and content scale as the bitmap branch, so
            // switching source does not shift the layout.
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
        // Float.toDp() inside a Density scope reads offsetWidthDp as pixels and converts it to dp.
        // The avatar uses the same term, so the two stay in step. At an offset of 0 the card
        // starts at 162dp and overlaps the 242dp image by 80dp. The avatar starts 8dp higher, at
        // 154dp, spanning 27 to 87dp horizontally. Header text begins at 16 + 12 + 73 = 101dp,
        // which leaves 14dp of clearance from the avatar. Changing any of these paddings can make
        // the avatar cover the nickname.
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
                                // clickable comes after padding in the chain, so the touch area is
                                // the text itself and excludes the 7dp and 1dp inset. The tap only
                                // asks the view model to show the unbind dialog.
                                viewModel.showUnbindDialog()
                            }
                    )
                }
                //等级 id
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // 等级
                    // Create an Image element with a game hand image
                    if (1 == viewModel.bindInfo.value?.plus){
                        // The icon shows only when plus equals 1. A null bindInfo, a null plus or
                        // any other value hides it, and the level text then starts at the row
                        // edge.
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

                    // After the level, an empty Text with a 0.5dp width and fillMaxHeight draws
                    // the vertical divider at the height of the row.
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
                                    // The copy icon is hidden when psn_id is null or empty, so
                                    // this action only appears when there is an id on screen.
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
                    // Each of the four stat columns has weight 1f, so they share the row width
                    // equally whatever their value lengths.
                    Text(text = "游戏总价值",
                        fontSize = 11.sp,
                        color = Color(0x99333333),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                    )
                    // CenterVertically centres the 9sp unit against the 16sp value instead of
                    // aligning their tops.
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
                        // The unit is a separate Text so it can be smaller and lighter than the
                        // number.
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
                    // This column uses the same label, value and unit layout as the total value
                    // column.
                    Text(text = "游戏数",
                        fontSize = 11.sp,
                        color = Color(0x99333333),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                    )
                    // The value and unit are centred as a pair under the label.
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
                        // The unit stays visible even when the count above is empty.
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
                    // This column uses the same layout as the first two.
                    Text(text = "平均进度",
                        fontSize = 11.sp,
                        color = Color(0x99333333),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                    )
                    // toInt() truncates a fractional value toward zero, so 87.9 shows as 87. A
                    // null value falls back to an empty string, and only the % is left.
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
                        // The unit keeps the same 2dp gap as the other columns.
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
                    // This is the last of the four equal-width stat columns.
                    Text(text = "白金率",
                        fontSize = 11.sp,
                        color = Color(0x99333333),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                    )
                    // This column uses the same null fallback as the average progress column.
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
                        // The unit uses the same styling as the other columns.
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

            // Modifier order matters here. The first 23dp of padding comes before background, so
            // it acts as an outer gap. The 9dp of padding after background sits inside the grey
            // rounded panel.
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
                    // The count under icon_trophy_level0 is platinum. Reordering these columns
                    // means moving the drawable and the field together.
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
                    // icon_trophy_level1 goes with the gold count.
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
                    // icon_trophy_level2 goes with the silver count.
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
                    // icon_trophy_level3 goes with the bronze count. Each of the four columns has
                    // weight 1f, so the icons are spaced evenly.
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
