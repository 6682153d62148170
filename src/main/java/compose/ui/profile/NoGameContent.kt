/*
 * Shows the empty state of the profile's game list. It is a centered column with a placeholder
 * image and a notice. Outside the recent-games view it adds a second prompt to play a first game.
 */
package compose.ui.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qeeyou.apps.android.onlinetreasure.R

internal class NoGameContent(
    private val isRecent: Boolean
) {
    @Composable
    fun Content() {
            // Full width plus horizontal centering puts every child in the middle of the screen's
            // width, whatever its own size.
            val modifier = Modifier.fillMaxWidth()
            val verticalArrangement = Arrangement.Center
            val horizontalAlignment = Alignment.CenterHorizontally

            // Column layout: measure policy, node creation and content
            Column(modifier, verticalArrangement, horizontalAlignment) {

            // The explicit 252 by 142.2 dp bounds fix the picture's box. The 50 dp top padding
            // separates it from the content above.
            Image(
                painterResource(R.drawable.icon_not_have_game),
                "no game",
                Modifier.padding(top = 50.dp).width(252.dp).height(142.2.dp)
            )

            Text(
                stringResource(R.string.no_game_info),
                Modifier.padding(top = 22.dp),
                Color(4288059289L),
                14.sp
            )

            // This prompt appears only when isRecent is false, so the recent view shows just the
            // image and the notice.
            if (!isRecent) {
                Text(
                    stringResource(R.string.play_first_game),
                    Modifier.padding(top = 4.dp),
                    Color(4288059289L),
                    14.sp
                )
            }

            }
    }
}
