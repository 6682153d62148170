/*
 * Adds the zone selection columns to GameDataBase during a DBFlow schema upgrade, then logs
 * completion.
 */
package dbflow

import com.dbflow5.database.DatabaseWrapper
import com.dbflow5.migration.BaseMigration

import utils.AppUtils

/**
 * 升级数据库，add zone alias id & zone alias name fields
 */
class MigrationForSelectZoneFields : BaseMigration() {

    override fun migrate(database: DatabaseWrapper) {
        // Defaults 0 and '' leave existing rows with no selection, since isSelectZoneInfo requires
        // a positive id.
        database.execSQL("ALTER TABLE `GameDataBase` ADD COLUMN `select_zone_id` INTEGER DEFAULT 0")
        database.execSQL("ALTER TABLE `GameDataBase` ADD COLUMN `select_zone_name` TEXT DEFAULT ''")
        AppUtils.log("数据库迁移完成: MigrationForSelectZoneFields")
    }
}
