/*
 * Draw callback that fills a circle centered in the draw area, with a radius of half its shorter
 * side.
 */
package compose.ui.wirelessRelay

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class DrawDotCircle(
    private val colorState: State<Color>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Reading colorState during drawing means a color change triggers a redraw without
        // recomposition.
        drawScope.drawCircle(colorState.value)
    }
}
