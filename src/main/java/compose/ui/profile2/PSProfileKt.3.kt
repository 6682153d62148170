package compose.ui.profile2

import android.app.Activity
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import models.UserPsnGameListBean
import navigation.ActivityNavigator
import ui.PlatformMeGameTrophyActivity
import utils.ShapeDrawableHelper

// One game card in the profile list: cover, name, last played time, trophy counts and progress.
@Composable
fun PsGameItem(
    preview: Boolean,
    index: Int,
    bean: UserPsnGameListBean.Data?
) {
    // A null bean or null color list gives a count of zero, which selects the plain grey
    // background below instead of the gradient.
    val gradientColors = bean?.bgRgbList
    val colorCount = gradientColors?.size ?: 0

    // Clipping before clickable keeps the ripple and the full-bleed cover image inside the 8dp
    // rounded corners.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
            .fillMaxWidth()
            .height(180.dp)
            .background(Color(0xFFEEEEEE), RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                // In preview mode the card does nothing when tapped. Otherwise the whole bean is
                // passed as the "ParamBase" extra, starting from the activity App reports as
                // current.
                if (!preview) {
                    // If bean is null, the trophy screen still opens, with a null "ParamBase"
                    // extra.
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
            // Only the item at index 0 gets the label. The empty Row keeps the same layout for
            // every other item.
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

        // This 100dp overlay sits at the bottom of the 180dp card, so the top 80dp shows only the
        // cover.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(100.dp)
        ) {
            // Background with gradient or solid color
            if (colorCount > 0) {
                // A 40dp gradient strip sits above a 60dp solid block, filling the 100dp overlay.
                // The block uses the same index as endColor, so the gradient runs into it without
                // a visible edge.
                Column(modifier = Modifier.fillMaxSize()) {
                    // A plain View is used here because ShapeDrawableHelper paints a background
                    // onto an Android View. update runs again on recomposition, so the colors
                    // follow the current bean. With more than three colors, the last entry is the
                    // end color. Otherwise entries 0, 1 and 2 are start, center and end.
                    AndroidView(
                        factory = { context -> View(context) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp),
                        update = { view ->
                            val activity: Activity = App.getInstance().getmCurrentActivity()
                            val startColor = bean?.bgRgbList?.get(0)?.toInt()
                            val centerColor = bean?.bgRgbList?.get(if (colorCount > 3) 127 else 1)?.toInt()
                            val endColor = bean?.bgRgbList?.get(if (colorCount > 3) colorCount - 1 else 2)?.toInt()

                            ShapeDrawableHelper.applyShapeBackground(
                                activity, view, null, null, null, null, null, null, null, null,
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
                        .background(Color(0xFFCCCCCC))
                )
            }

            // The text column starts 17dp into the overlay, so the icon row overlaps the top of
            // the gradient strip.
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
                    // The same game_icon URL as the cover is shown again as a small rounded icon.
                    AsyncImage(
                        model = bean?.game_icon,
                        contentDescription = null,
                        modifier = Modifier
                            .width(40.dp)
                            .height(40.dp)
                            .clip(RoundedCornerShape(10.dp)),
                        contentScale = ContentScale.Crop
                    )

                    // A null name or time shows as empty text rather than "null".
                    Column(modifier = Modifier.padding(start = 5.dp)) {
                        Text(
                            text = bean?.game_name ?: "",
                            color = Color.White,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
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
                    // The full-width track layer sits under the fill drawn next.
                    Text(
                        text = "",
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color(0x4CFFFFFF), RoundedCornerShape(2.dp))
                    )
                    // Progress is treated as a percentage. For example, 45 becomes a 0.45 fraction
                    // and fills 45% of the bar width. A null progress leaves the bar empty.
                    val progress = bean?.progress?.div(100.0f) ?: 0f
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
                    // Icons level0 to level3 pair with the platinum, gold, silver and bronze
                    // counts in that order. Each missing count shows as 0.
                    Image(
                        painter = painterResource(id = R.drawable.icon_trophy_level0),
                        contentDescription = "trophy-level0",
                        modifier = Modifier
                            .width(17.dp)
                            .height(18.dp)
                    )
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
                    // The last count has no end padding, because the spacer Row that follows takes
                    // the remaining width.
                    Text(
                        text = "%s".format(bean?.trophy?.bronze ?: 0),
                        modifier = Modifier.padding(start = 6.dp),
                        color = Color.White,
                        fontSize = 11.sp
                    )
                    // The weight pushes the percentage text to the right edge of the card.
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Dividing by 100 and multiplying by 100 returns the original value, so
                        // toInt only drops the fraction: 67.8 shows as "67%". A null progress is
                        // written as 0.0f and shows "0.0%".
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
