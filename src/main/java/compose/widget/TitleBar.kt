package compose.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.qeeyou.apps.android.onlinetreasure.R

/**
 * A top bar with a back button that closes the hosting Activity and a centered title: Navigation
 * with its title color, back icon and background named for these screens.
 */
@Composable
fun TitleBar(
    title: String,
    titleColor: Color = Color.Black,
    backIcon: Int = R.drawable.icon_back,
    backgroundColor: Color = Color.White
) {
    Navigation(
        title = title,
        color = titleColor,
        iconRes = backIcon,
        backgroundColor = backgroundColor
    )
}
