/*
 * Supplies one shared Material Shapes set, with small and medium corners rounded by 4dp and large
 * corners square. getShapes returns that same instance.
 */
package compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object AppShapes {

    private val shapes = Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(4.dp),
        large = RoundedCornerShape(0.dp)
    )

    fun getShapes() = shapes
}
