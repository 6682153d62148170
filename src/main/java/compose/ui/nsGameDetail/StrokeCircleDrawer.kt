/*
 * Draws a 1dp white outlined rounded rectangle with 22dp corners across the whole scope;
 * CenterView uses it over the cover image. Wrapping the call in with(draw) lets toPx use the
 * scope's density.
 */
package compose.ui.nsGameDetail

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object StrokeCircleDrawer : Function1<DrawScope, Unit> {

    override operator fun invoke(draw: DrawScope) = with(draw) {
                draw.drawRoundRect(
                                        color = Color.White,
                                        cornerRadius = CornerRadius(22.dp.toPx()),
                                        style = Stroke(1.dp.toPx())
                                    )
    }


}
