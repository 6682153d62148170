/*
 * Opens the acceleration screen for a game, first asking for a zone through the small-tool popup
 * when none is selected.
 */
package utils

import dbflow.GameDataBase

internal class ZoneInfoCheckHandler(
    private val gameDataBase: GameDataBase,
    private val accManager: AccManager
) : (Int?) -> Unit {
    override fun invoke(retCode: Int?) {
        if (!gameDataBase.isSelectZoneInfo()) { // 说明未选择区服，先弹窗再打开
            // The screen opens only from the popup's callback. Without the return below, it would
            // also open at once, before a zone is chosen.
            accManager.showSmallToolZonePopup(gameDataBase) {
                accManager.openAccelerateActivity(gameDataBase)
            }
            return
        }
        accManager.openAccelerateActivity(gameDataBase)
    }
}
