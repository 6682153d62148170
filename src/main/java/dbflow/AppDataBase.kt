package dbflow

import com.dbflow5.config.DBFlowDatabase

/**
 * 应用数据库：表GameDataBase。版本2加入选区字段(MigrationForSelectZoneFields)。
 * init(context)打开数据库文件AppDataBase.db。
 */
object AppDataBase : DBFlowDatabase() {

    const val NAME = "AppDataBase"
    const val VERSION = 2

    init {
        GameDataBase_Table(this)
        addMigration(VERSION, MigrationForSelectZoneFields())
    }

    override fun getDatabaseName(): String = NAME

    override fun getDatabaseVersion(): Int = VERSION
}
