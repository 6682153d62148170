/*
 * Draw callback that fills the whole area with a rounded rectangle in colorState's current color;
 * with a 200 px corner radius, a square up to 400 px across renders as a circle.
 */
package compose.ui.wirelessRelay

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class DrawPulseCircle(
    private val colorState: State<Color>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRoundRect(color = colorState.value, cornerRadius = CornerRadius(200.0f))
    }
}
