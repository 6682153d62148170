/*
 * Draw callback that fills the area with a rounded rectangle in colorState's current color; a 200
 * px corner radius makes any square up to 400 px wide render as a circle.
 */
package compose.ui.wirelessRelay

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class DrawGlowCircle(
    private val colorState: State<Color>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRoundRect(color = colorState.value, cornerRadius = CornerRadius(200.0f))
    }
}
