/*
 * Holds reusable list item bodies for a profile screen: a no-data footer built from an inflated
 * view binding, and a network-error placeholder showing an image above a refresh hint. Each is a
 * composable lambda with a LazyItemScope receiver, so it can be passed directly as the content of
 * a lazy list item.
 */
package compose.ui.profile2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.ui.binding.FooterNoDataBinding as ViewFooterNoData2Binding
import com.qeeyou.apps.android.onlinetreasure.R

object ProfileComposables {

  /**
   * Inflates the footer view layout through AndroidViewBinding with 16 dp horizontal padding; the
   * empty update block leaves the inflated views unchanged on recomposition.
   */
  val footerNoDataLambda: @Composable LazyItemScope.() -> Unit = {
    val padding = 16.dp
    val modifier = Modifier.Companion.padding(horizontal = padding)
    AndroidViewBinding(ViewFooterNoData2Binding::inflate, modifier = modifier) {}
  }

  /**
   * The full-width column centres the image and text horizontally.
   */
  val errorNetLambda: @Composable LazyItemScope.() -> Unit = {
    Column(
      Modifier
        .fillMaxWidth(),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // The image is drawn at a fixed 252 by 142.2 dp, placed 50 dp below the top.
      Image(
        painterResource(id = R.drawable.icon_error_net), "error net",
        Modifier
          .padding(top = 50.dp)
          .width(252.dp)
          .height(142.2f.dp)
      )
      Text(
        stringResource(id = R.string.error_network_refresh_tips),
        Modifier.padding(top = 22.dp),
        color = Color(0xff969799), fontSize = 14.sp
      )
    }
  }


}
