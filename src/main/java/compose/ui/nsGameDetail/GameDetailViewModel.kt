/*
 * Receives GameDetailAction values in onAction, where the Empty branch runs no code.
 */
package compose.ui.nsGameDetail

import androidx.lifecycle.ViewModel

class GameDetailViewModel : ViewModel() {

  fun onAction(action: GameDetailAction) {
    when (action) {
      GameDetailAction.Empty -> {
      }
    }
  }

}
