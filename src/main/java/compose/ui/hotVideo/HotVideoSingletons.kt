/*
 * Holds one shared composable lambda, callable inside a lazy list item scope, that inflates the
 * no-data footer view binding through AndroidViewBinding with 16dp horizontal padding and an empty
 * update block.
 */
package compose.ui.hotVideo

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.ui.binding.FooterNoDataBinding as ViewFooterNoData2Binding

object HotVideoSingletons {
    // 列表底部的无数据条目
    val footerContent: @Composable LazyItemScope.() -> Unit = {
        AndroidViewBinding(
            ViewFooterNoData2Binding::inflate,
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
        }
    }
}
