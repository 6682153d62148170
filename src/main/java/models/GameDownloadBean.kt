/*
 * Wraps the nullable download details of a game.
 */
package models

data class GameDownloadBean(
    val download_detail: DownloadDetail?
)
