/*
 * Groups empty token objects. tokens refers to the ColorTokens object.
 */
package app.ui.theme

object UiTokens {

    val tokens = ColorTokens

    object ColorTokens

    object ShapeTokens

    object ElevationTokens

    object SpacingTokens

    object TypographyTokens
}
