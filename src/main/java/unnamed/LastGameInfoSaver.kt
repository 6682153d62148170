/*
 * When invoked, writes the current game id, zone id, package name, game name and zone name to
 * storage, each under a pair of keys.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccInfoContext

class LastGameInfoSaver(
    private val storage: AccControllerStore,
    private val infoContext: JyAccInfoContext?
) : (() -> Unit) {

    override fun invoke() {
        // A null context or missing game info stores -1 as the id; the zone id below follows the
        // same rule.
        storage.putIntByMode(
            infoContext?.accGameInfo?.id ?: -1,
            "QyAccLastGameId",
            "PureAccLastGameId"
        )
        storage.putIntByMode(
            infoContext?.accZoneInfo?.id ?: -1,
            "QyAccLastZoneId",
            "PureAccLastZoneId"
        )
        // The string values go through as null when the context or the nested info is missing.
        storage.putString(
            "QyAccLastGamePkgName",
            "PureAccLastGamePkgName",
            infoContext?.accGamePkgName
        )
        storage.putString(
            "QyAccLastGameName",
            "PureAccLastGameName",
            infoContext?.accGameInfo?.cn_name
        )
        storage.putString(
            "QyAccLastZoneName",
            "PureAccLastZoneName",
            infoContext?.accZoneInfo?.cn_name
        )
    }
}
