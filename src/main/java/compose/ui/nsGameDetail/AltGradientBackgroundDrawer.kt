/*
 * Paints a translucent diagonal gradient over the whole draw area for the lower decorative canvas
 * in NsGameDetail. Brush.linearGradient with default endpoints runs from the top-left corner to
 * the bottom-right, and Size(width, height) covers the full scope.
 */
package compose.ui.nsGameDetail

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

object AltGradientBackgroundDrawer : Function1<DrawScope, Unit> {
    override operator fun invoke(drawContext: DrawScope) {
        val width = drawContext.size.width
        val height = drawContext.size.height

        drawContext.drawRect(
            brush = Brush.linearGradient(
                colors = listOf(
                    Color(0x33FFFFFF),
                    Color(0x18D8D8D8)
                )
            ),
            size = Size(width, height),
        )
    }
}
