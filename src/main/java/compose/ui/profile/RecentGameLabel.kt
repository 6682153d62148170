/*
 * Draws the heading above the profile's game list. It is a bold 16 sp title at the start of a
 * full-width column, and its text depends on whether the recent-games view is shown.
 */
package compose.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qeeyou.apps.android.onlinetreasure.R

internal class RecentGameLabel(
    private val isRecent: Boolean
) {

    @Composable
    fun Content() {
            // The 16 dp top padding spaces the heading from the content above; the text adds its
            // own 16 dp start and bottom spacing.
            val modifier = Modifier.padding(top = 16.dp).fillMaxWidth()
            val verticalArrangement = Arrangement.Top
            val horizontalAlignment = Alignment.Start

            // Column layout: measure policy, node creation and content
            Column(modifier, verticalArrangement, horizontalAlignment) {

            // The recent view uses a fixed literal rather than a string resource, so only the
            // other title comes from the app's resources.
            val title = if (isRecent) "最近在玩" else stringResource(R.string.text_me_game)

            Text(
                title,
                Modifier.padding(
                    start = 16.dp,
                    bottom = 16.dp
                ),
                color = Color(4281545523L),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )

            }
    }
}
