/*
 * Draws the bold header above the game list as a full-width block with 16 dp of top padding,
 * indented 16 dp from the start edge.
 */
package compose.ui.profile2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qeeyou.apps.android.onlinetreasure.R

class MeGameTitle(private val isLoggedIn: Boolean) {
    @Composable
    fun Content() {
        // The Column wraps the single Text so the top padding and full width apply to the header
        // as a whole.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
        ) {
            // Logged-in users see a fixed inline literal, while others see the text_me_game string
            // resource, so only the second follows the app's localized resources.
            Text(
                text = (if (isLoggedIn) "最近在玩" else stringResource(R.string.text_me_game)),
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(start = 16.dp, bottom = 16.dp)
            )
        }
    }
}
