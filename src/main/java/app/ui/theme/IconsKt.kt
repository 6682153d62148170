/*
 * Builds Compose ImageVector icons on a 24 by 24 viewport. buildVectorIcon creates the builder,
 * runs the caller's block on it, and builds the result. materialPath, callable on the builder
 * inside that block, adds one path filled solid black with no stroke.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.unit.dp

@PublishedApi
internal const val DefaultIconSizeDp = 24f

fun buildVectorIcon(
    name: String,
    block: ImageVector.Builder.() -> ImageVector.Builder
): ImageVector {
    // The same 24 serves as the dp default size and as the viewport units, so one path unit equals
    // one dp at default size.
    val size = DefaultIconSizeDp.dp
    return ImageVector.Builder(
        name = name,
        defaultWidth = size,
        defaultHeight = size,
        viewportWidth = DefaultIconSizeDp,
        viewportHeight = DefaultIconSizeDp
    ).block().build()
}

fun ImageVector.Builder.materialPath(
    fillAlpha: Float = 1.0f,
    strokeAlpha: Float = 1.0f,
    pathFillType: PathFillType = DefaultFillType,
    pathBuilder: PathBuilder.() -> Unit
): ImageVector.Builder {
    // Nodes come from running pathBuilder on a fresh PathBuilder. With stroke null, the stroke
    // width, cap, join and miter draw nothing.
    return addPath(
        pathData = PathBuilder().apply(pathBuilder).nodes,
        pathFillType = pathFillType,
        name = "",
        fill = SolidColor(Color.Black),
        fillAlpha = fillAlpha,
        stroke = null,
        strokeAlpha = strokeAlpha,
        strokeLineWidth = 1.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 1.0f
    )
}
