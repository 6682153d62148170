/*
 * Defines the actions a game detail screen can send; only Empty exists.
 */
package compose.ui.nsGameDetail

sealed class GameDetailAction {
  object Empty : GameDetailAction()
}
