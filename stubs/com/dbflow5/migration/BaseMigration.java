// Stand-in for DBFlow 5 (not served by any registry): a schema change run by DBFlowDatabase when
// the database is upgraded to the version it was added for (DBFlowDatabase.addMigration).
package com.dbflow5.migration;

import com.dbflow5.database.DatabaseWrapper;

public abstract class BaseMigration {

    public abstract void migrate(DatabaseWrapper database);
}
