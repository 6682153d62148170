/*
 * Supplies two ready-made composable bodies for lazy list items: a network error placeholder and a
 * footer. Each is typed as a LazyItemScope receiver lambda, so it can be passed straight in as the
 * content of a lazy list item.
 */
package compose.ui.ns

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.FooterNoDataBinding as ViewFooterNoData2Binding

object AccStartFailReason {
    /**
     * The column fills the item width and centers the image and hint horizontally, stacking them
     * from the top.
     */
    val errorNetLambda: @Composable LazyItemScope.() -> Unit = {
        Column(
            Modifier.fillMaxWidth(), Arrangement.Top, Alignment.CenterHorizontally
        ) {
            // The illustration has a fixed 252 by 142.2 dp size with 50 dp of space above it, so
            // it does not scale with the screen.
            Image(
                painter = painterResource(id = R.drawable.icon_error_net),
                contentDescription = "error net",
                modifier = Modifier
                    .padding(top = 50.dp)
                    .width(252.dp)
                    .height(142.2.dp)
            )
            // The tip sits 22 dp below the image and uses fixed gray 14 sp text.
            Text(
                modifier = Modifier.padding(top = 22.dp),
                text = stringResource(id = R.string.error_network_refresh_tips),
                color = Color(0xFF969799),
                fontSize = 14.sp
            )
        }
    }
    /**
     * The footer inflates a view layout through its binding's inflate function. The empty update
     * block changes nothing after inflation, so the footer shows the layout exactly as defined.
     */
    val footerLambda: @Composable LazyItemScope.() -> Unit = {
        AndroidViewBinding(
            ViewFooterNoData2Binding::inflate,
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
        }
    }
}
