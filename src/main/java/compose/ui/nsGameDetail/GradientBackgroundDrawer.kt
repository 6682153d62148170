/*
 * Fills the draw scope with a two-stop linear gradient for the upper decorative canvas in
 * NsGameDetail. The default gradient runs from top-left to bottom-right, and the rectangle spans
 * the scope's full width and height.
 */
package compose.ui.nsGameDetail

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.geometry.Size

object GradientBackgroundDrawer : Function1<DrawScope, Unit> {
    override operator fun invoke(drawContext: DrawScope) {
        val width = drawContext.size.width
        val height = drawContext.size.height

        drawContext.drawRect(
            brush = Brush.linearGradient(
                colors = listOf(
                    Color(0x33FFFFFF),
                    Color(0xFFDBC4)
                )
            ),
            size = Size(width, height),
        )
    }
}
