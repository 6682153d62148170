/*
 * Runs when a zone is picked. It logs the zone, then passes the game name, game id, zone id and
 * zone name, with the device and source, to the manager's status display. A null game is sent as
 * an empty name and id 0.
 */
package utils

import android.app.Activity
import models.Dev
import models.GameLibraryMobileModel

private class GameZoneSelectAction(
    private val manager: AccManager,
    private val activity: Activity,
    private val game: GameLibraryMobileModel.Game?,
    private val dev: Dev,
    private val source: String,
) : (GameLibraryMobileModel.Game.ZoneInfo) -> Unit {
    override fun invoke(zone: GameLibraryMobileModel.Game.ZoneInfo) {
        AppUtils.helpers.logLongMessage(zone.toString())
        manager.forwardShowStatus(
            activity,
            game?.cn_name ?: "",
            game?.game_id ?: 0,
            zone.zone_id,
            zone.name,
            dev,
            source
        )
    }
}
