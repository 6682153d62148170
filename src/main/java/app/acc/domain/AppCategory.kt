/*
 * Sorts apps into four kinds: game, media, hot spot, small tool.
 */
package app.acc.domain

enum class AppCategory {
    Game,
    Media,
    HotSpot,
    SmallTool
}
