/*
 * Draw callback that fills a circle of one fixed color, centered in the draw area, with a radius
 * of half its shorter side.
 */
package compose.ui.wirelessRelay

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object DrawWhiteDot : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawCircle(Color(0xFFFFFFFF))
    }
    
}
