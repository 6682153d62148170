/*
 * Shows the empty state for a profile with no games. It draws a centered illustration and an
 * explanatory line, plus a second line from the play_first_game resource when the user is not
 * logged in. Everything sits in one full-width Column centered horizontally, and fixed top
 * paddings space the pieces apart.
 */
package compose.ui.profile2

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

class NoGameContent(private val isLoggedIn: Boolean) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The fixed 252 by 142.2 dp size reserves the same space on every screen width, and
            // the 50 dp top padding pushes the picture down from whatever sits above it.
            Image(
                painterResource(R.drawable.icon_not_have_game),
                contentDescription = "no game",
                modifier = Modifier
                    .padding(top = 50.dp)
                    .width(252.dp)
                    .height(142.2.dp)
            )
            Text(
                text = stringResource(R.string.no_game_info),
                color = Color(0xFF969799),
                fontSize = 14.sp,
                modifier = Modifier.padding(top = 22.dp)
            )
            // Logged-in users get no second line, so the block ends one text line plus 4 dp
            // shorter.
            if (!isLoggedIn) {
                Text(
                    text = stringResource(R.string.play_first_game),
                    color = Color(0xFF969799),
                    fontSize = 14.sp,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }
    }
}
