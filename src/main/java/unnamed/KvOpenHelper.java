package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the SDK's key-value database: one table qy_sdk_kv of string keys (k) and values (v).
 */
public final class KvOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "qy_sdk_kv.db";
    private static final int DB_VERSION = 1;

    public KvOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS qy_sdk_kv (k TEXT PRIMARY KEY NOT NULL, v TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
