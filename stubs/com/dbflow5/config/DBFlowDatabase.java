// Stand-in for DBFlow 5 (not served by any registry): the base of a database class (the app's
// AppDataBase). There is no annotation processor here, so a subclass gives its name and version by
// overriding getDatabaseName()/getDatabaseVersion() (defaults: the class's simple name, 1). The
// database is kept in "<name>.db" through Android's SQLiteOpenHelper: on create it runs each
// registered table's creation query; on upgrade it runs the creation queries (IF NOT EXISTS) and
// then the migrations added for each version above the old one, in version order.
package com.dbflow5.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dbflow5.adapter.ModelAdapter;
import com.dbflow5.database.DatabaseWrapper;
import com.dbflow5.migration.BaseMigration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class DBFlowDatabase {

    private final List<ModelAdapter<?>> modelAdapters = new ArrayList<>();
    private final TreeMap<Integer, List<BaseMigration>> migrations = new TreeMap<>();
    private SQLiteOpenHelper openHelper;

    protected DBFlowDatabase() {
    }

    public String getDatabaseName() {
        return getClass().getSimpleName();
    }

    public int getDatabaseVersion() {
        return 1;
    }

    /** Registers a table; called by ModelAdapter's constructor. */
    public synchronized void addModelAdapter(ModelAdapter<?> adapter) {
        modelAdapters.add(adapter);
        if (openHelper != null) {
            openHelper.getWritableDatabase().execSQL(adapter.getCreationQuery());
        }
    }

    /** Adds a migration run when the database is upgraded to (or past) the given version. */
    public synchronized void addMigration(int version, BaseMigration migration) {
        List<BaseMigration> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    /** Opens (creating or upgrading) the database file. */
    public synchronized void init(Context context) {
        if (openHelper != null) {
            return;
        }
        openHelper = new SQLiteOpenHelper(context.getApplicationContext(), getDatabaseName() + ".db",
                null, getDatabaseVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (ModelAdapter<?> adapter : modelAdapters) {
                    db.execSQL(adapter.getCreationQuery());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onCreate(db);
                DatabaseWrapper wrapper = new DatabaseWrapper(db);
                for (Map.Entry<Integer, List<BaseMigration>> entry
                        : migrations.subMap(oldVersion, false, newVersion, true).entrySet()) {
                    for (BaseMigration migration : entry.getValue()) {
                        migration.migrate(wrapper);
                    }
                }
            }
        };
    }

    /** The open database; init(Context) must have run. */
    public synchronized DatabaseWrapper getWritableDatabase() {
        if (openHelper == null) {
            throw new IllegalStateException(getDatabaseName() + " is not initialised: call init(context)");
        }
        return new DatabaseWrapper(openHelper.getWritableDatabase());
    }
}
