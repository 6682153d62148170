/*
 * Draws a fixed-height top bar whose centered title sits beneath a row holding a back button and
 * optional trailing actions. The outer Box layers the title and the row in the same 50dp area, and
 * tapping the back button finishes the hosting Activity.
 */
package compose.widget

import android.app.Activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.qeeyou.apps.android.onlinetreasure.R

@Composable
fun Navigation(
    title: String,
    color: Color = Color.Black,
    fontWeight: FontWeight? = null,
    fontSize: TextUnit = 16.sp,
    iconRes: Int = R.drawable.icon_back,
    backgroundColor: Color = Color.White,
    actions: @Composable (RowScope.() -> Unit)? = null
) {
    // The context must be an Activity itself; any other context type makes this cast throw
    // ClassCastException.
    val activity = LocalContext.current as Activity
    // Box stacks its children, so the title stays centered on the full width no matter how wide
    // the icon or actions are.
    Box(
        modifier = Modifier
            .height(50.dp)
            .background(color = backgroundColor)
            .fillMaxWidth()
    ) {
        // Title centered over the whole bar
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // A null fontWeight falls back to the Text's default style weight.
            Text(
                text = title,
                color = color,
                fontWeight = fontWeight,
                fontSize = fontSize
            )
        }
        // Back button on the left, optional actions on the right
        Row(
            modifier = Modifier
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The click closes the whole Activity rather than popping any in-screen navigation.
            IconButton(
                onClick = { activity.finish() },
                modifier = Modifier.padding(start = 8.dp)
            ) {
                Image(
                    painterResource(id = iconRes),
                    contentDescription = "back",
                    modifier = Modifier.size(24.dp)
                )
            }
            // With no actions, SpaceBetween has one child and leaves the back button at the start.
            if (actions != null) {
                // This inner Row supplies the RowScope receiver and lays out several actions side
                // by side.
                Row(modifier = Modifier.padding(end = 16.dp)) {
                    actions()
                }
            }
        }
    }
}
