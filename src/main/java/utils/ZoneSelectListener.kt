/*
 * Saves the chosen zone, which may be null, into the game record and persists it. With no record
 * both steps are skipped, but onDone still runs.
 */
package utils

import dbflow.GameDataBase
import widget.BottomPopupForSmallToolZone

class ZoneSelectListener(
    private val gameData: GameDataBase?,
    private val onDone: () -> Unit,
) : BottomPopupForSmallToolZone.ZoneSelectCallback {
    override fun onZoneSelected(selectZone: GameDataBase.ZoneInfo?) {
        gameData?.execSetSelectZoneInfo(selectZone)
        gameData?.update()
        onDone()
    }
}
