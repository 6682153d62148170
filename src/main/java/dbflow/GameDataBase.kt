/*
 * Defines the stored game-list row for a DBFlow table, mixing persisted columns with list and
 * display fields marked ColumnIgnore that live only in memory. Most of the logic maintains the
 * selected zone pair select_zone_id/select_zone_name. execCheckInstalledZoneUpdate finds the
 * matching installed entry by game_id. execSetDefaultZoneInfo then falls back to the game itself,
 * keeps or clears a choice among several zones, or picks the only zone. Install and launch checks
 * key off execute_target, and either web target counts as installed. Zone data is finally turned
 * into JyAccGameInfoBean.ZoneInfo for the SDK.
 */
package dbflow

import com.dbflow5.annotation.Column
import com.dbflow5.annotation.ColumnIgnore
import com.dbflow5.annotation.PrimaryKey
import com.dbflow5.annotation.Table
import com.dbflow5.structure.BaseModel
import com.jy.acc.sdk.bean.JyAccGameInfoBean

import ui.smallTool.AppAccelerateListViewModel

import utils.AppUtils

import java.io.Serializable

/**
 * 游戏列表数据库
 */
@Table(database = AppDataBase::class, name = "GameDataBase")
open class GameDataBase() : BaseModel(), Serializable {
    @PrimaryKey
    @Column
    var id: Int? = 0

    @Column
    var app_name: String? = ""

    @Column
    var cn_name: String? = ""

    @Column
    var en_name: String? = ""

    @Column
    var game_download_status: Int? = 0

    @Column
    var game_icon: String? = ""

    @Column
    var game_id: Int? = 0

    @Column
    var game_prompt_info: String? = ""

    @Column
    var game_remark: String? = ""

    @Column
    var game_status: Int? = 0

    @Column
    var game_version: String? = ""

    /**
     * ColumnIgnore fields such as this list are never written to the table, so they are not
     * restored when a row is loaded from it.
     */
    @ColumnIgnore
    var other_package_name_list: MutableList<String>? = mutableListOf()

    @Column
    var level: Int? = 0

    @ColumnIgnore
    var tags: MutableList<String>? = mutableListOf()

    @Column
    var trial_type: Int? = 0

    @ColumnIgnore
    var zone_info: List<ZoneInfo>? = mutableListOf()

    /**
     * Holds a ZoneInfo.id alias, not a zone_id; when the game has no zones it holds game_id
     * instead.
     */
    @Column
    var select_zone_id: Int? = 0

    @Column
    var select_zone_name: String? = ""

    @Column
    var no_read_num: Int? = 0

    //是否置顶
    @ColumnIgnore
    var topStatus: Int? = 0

    @ColumnIgnore
    var execute_target: String? = ""

    /**
     * 游戏短介绍
     */
    @ColumnIgnore
    var game_short_desc: String? = ""

    /**
     * True only for a positive id with a non-empty name, so the defaults 0 and "" or a cleared
     * null pair mean no selection.
     */
    fun isSelectZoneInfo(): Boolean = select_zone_id != null && (select_zone_id ?: 0) > 0 && !select_zone_name.isNullOrEmpty()

    /**
     * 检查已安装的分区更新
     */
    fun execCheckInstalledZoneUpdate() {
        if (isInternalWeb() || isExternalWeb()) {
            execSetDefaultZoneInfo()
            return
        }
        val tmpGameData = getInstalledData()
        if (tmpGameData != null) {
            app_name = tmpGameData.app_name
            execSetDefaultZoneInfo(tmpGameData)
        }
    }

    /**
     * tmpGameData 从已安装游戏列表获取的游戏数据
     */
    fun execSetDefaultZoneInfo(tmpGameData: GameDataBase? = null) {
        if (zone_info.isNullOrEmpty()) {
            // With no zones, the game counts as its own zone: the passed installed copy's game_id
            // and cn_name (en_name when cn_name is null) are used, else this object's.
            select_zone_id = (tmpGameData ?: this).game_id
            select_zone_name = (tmpGameData ?: this).cn_name ?: (tmpGameData ?: this).en_name
            return
        }
        // 多分区时，已选择的分区不在分区列表中则清空
        if (isMultipleZone()) {
            // A valid choice among several zones is kept, and an alias id missing from zone_info
            // clears both fields; an absent selection is left as is.
            if (isSelectZoneInfo()) {
                getSelectZoneInfoByAliasId(select_zone_id) ?: run {
                    // 清空分区数据
                    select_zone_id = null
                    select_zone_name = null
                }
            }
        } else {
            // 如果只有一个分区信息
            execSetSelectZoneInfo(zone_info?.getOrNull(0))
        }
    }

    fun execSetSelectZoneInfo(zoneInfo: ZoneInfo?) {
        select_zone_id = zoneInfo?.id
        select_zone_name = zoneInfo?.name ?: zoneInfo?.en_name
    }

    /**
     * 获取已安装游戏列表中对应的游戏数据
     */
    fun getInstalledData(tmpInstalledGameList: ArrayList<GameDataBase>? = null): GameDataBase? {
        // Without an explicit list, falls back to the installed list on the shared
        // AppAccelerateListViewModel.gameListSuccessEvent; if that event is null the result is
        // null.
        val installedGameList = tmpInstalledGameList ?: run {
            val gameListSuccessEvent =
                AppAccelerateListViewModel.gameListSuccessEvent ?: return@run null
            gameListSuccessEvent.installedGameList
        }
        // Matched by game_id only, so the first installed entry with the same id wins.
        return installedGameList?.firstOrNull {
            it.game_id == this.game_id
        }
    }

    fun isCanInstallApp(): Boolean {
        // Install is allowed when game_download_status is null or nonzero and
        // AppUtils.decryptAES("DOWNLOAD_SWITCH") does not return "0"; a status of 0 blocks it.
        return (game_download_status == null || game_download_status != 0)//不为0 或 null 都可以
                && AppUtils.decryptAES("DOWNLOAD_SWITCH") != "0"
    }

    /**
     * 是否置顶
     */
    fun isTopStatus(): Boolean {
        // A null level becomes -1, so only level 1 or higher counts as pinned.
        return (level ?: -1) > 0
    }

    fun isInstalled(tmpInstalledGameList: ArrayList<GameDataBase>? = null): Boolean {
        // Web targets need no installed package, so they report installed without searching the
        // list.
        val result = if (isInternalWeb() || isExternalWeb()) {
            true
        } else {
            val tmpGameData = getInstalledData(tmpInstalledGameList)
            tmpGameData != null
        }
        return result
    }

    /**
     * 根据默认选择的分区别名id获取选择的区服id
     */
    fun getSelectZoneIdByAliasId(selectAliasId: Int?): Int? {
        // Example: with zone {id=3, zone_id=50}, alias 3 gives 50, while an unknown alias, or a
        // match whose zone_id is null, gives game_id.
        return getSelectZoneInfoByAliasId(selectAliasId)?.zone_id ?: game_id
    }

    /**
     * 根据默认选择的分区别名id获取选择的分区信息
     */
    fun getSelectZoneInfoByAliasId(selectAliasId: Int?): ZoneInfo? {
        return zone_info?.firstOrNull {
            it.id == selectAliasId
        }
    }

    /**
     * Needs at least two zones; a single zone is handled by auto-selecting it in
     * execSetDefaultZoneInfo.
     */
    fun isMultipleZone(): Boolean = zone_info != null && zone_info?.isNotEmpty() == true && (zone_info?.size ?: 0) > 1

    /**
     * Builds the SDK zone from the game itself, with game_id as id and the current selection as
     * aliasId.
     */
    fun gameToAccZoneInfo(): JyAccGameInfoBean.ZoneInfo {
        return JyAccGameInfoBean.ZoneInfo(
            zone_flag = "default",
            en_name = en_name,
            cn_name = cn_name,
            id = game_id,
            aliasId = select_zone_id
        )
    }

    /**
     * Copies id, level and no_read_num from clonedGame. Call it after zone_info is set, because
     * the old zone choice is kept only when its alias id is found in this object's zone list.
     */
    fun clonePart(clonedGame: GameDataBase) {
        id = clonedGame.id
        level = clonedGame.level
        no_read_num = clonedGame.no_read_num
        if (clonedGame.isSelectZoneInfo()) {
            // 检查旧的应用数据的分区信息是否在新的分区列表中存在
            getSelectZoneInfoByAliasId(clonedGame.select_zone_id).apply {
                if (this != null) {
                    select_zone_id = clonedGame.select_zone_id
                    select_zone_name = clonedGame.select_zone_name
                }
            }
        }
    }

    /**
     * 判断是否是官方应用
     */
    fun isOfficeApp(executeTarget: String? = null): Boolean {
        return (executeTarget ?: execute_target) == ExecuteTarget.GAME.name
    }

    /**
     * 判断是否是内置H5
     */
    fun isInternalWeb(executeTarget: String? = null): Boolean {
        // Both names of each browser target in ExecuteTarget are accepted, compared by enum name;
        // a non-null executeTarget argument overrides execute_target.
        return (executeTarget ?: execute_target) == ExecuteTarget.INTERNAL_BROWSER.name
                || (executeTarget ?: execute_target) == ExecuteTarget.INTERNAL_BROSWER.name
    }

    /**
     * 判断是否是外部Web
     */
    fun isExternalWeb(executeTarget: String? = null): Boolean {
        return (executeTarget ?: execute_target) == ExecuteTarget.EXTERNAL_BROWSER.name
                || (executeTarget ?: execute_target) == ExecuteTarget.EXTERNAL_BROSWER.name
    }

    enum class ExecuteTarget {
        GAME,
        INTERNAL_BROWSER, EXTERNAL_BROWSER,
        INTERNAL_BROSWER, EXTERNAL_BROSWER
    }


    /**
     * id is the alias id that select_zone_id stores, while zone_id is the server zone id handed to
     * the SDK.
     */
    data class ZoneInfo(
        /**
         * 默认选择分区id
         */
        var id: Int? = null,
        var zone_id: Int? = null,
        var name: String? = null,
        val en_name: String? = null,
        val game_area: String? = null,//分区
        val split_flow_flag: String? = null,//是否开启了分流区服

        /**
         * 试玩类型
         */
        val trial_game_type: Int? = null,
    ) : Serializable {
        /**
         * Maps zone_id to the SDK id and the alias id to aliasId, unlike gameToAccZoneInfo, which
         * uses game_id.
         */
        fun convertToAccZoneInfo(): JyAccGameInfoBean.ZoneInfo {
            return JyAccGameInfoBean.ZoneInfo(
                zone_flag = "default",
                en_name = en_name,
                cn_name = name,
                id = zone_id,
                aliasId = id,
                split_flag = split_flow_flag
            )
        }
    }

}
