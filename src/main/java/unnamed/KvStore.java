/*
 * Key-value store over the SQLite table qy_sdk_kv, with columns k and v, reached through one
 * helper and one database kept in static fields. Each operation goes through getDatabase, which
 * builds the helper from the application context on first use and reopens the writable database
 * once it has been closed. The query and write methods catch exceptions and return a fallback
 * (null, false, "" or -1) instead of throwing. A null context returns that fallback without
 * touching the database. The short-named methods forward to the longer ones.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

public abstract class KvStore {

    /**
     * Created by the first getDatabase call and reused by every later call.
     */
    public static KvOpenHelper dbHelper;
    public static SQLiteDatabase database;

    public static HashMap<String, String> getValuesByPrefix(Application application, String prefix) {
        Cursor cursor = null;
        // A null or empty prefix returns null rather than an empty map, so callers see the same
        // result as for a failed query.
        if (application == null || prefix == null || prefix.isEmpty()) {
            return null;
        }

        try {
            HashMap<String, String> result = new HashMap<>();
            SQLiteDatabase db = getDatabase(application);
            // substr(k, 1, n) takes the first n characters of the key, where n is the prefix
            // length. Example: prefix "acc_" gives n = 4, which matches "acc_id" but not "ac".
            cursor = db.rawQuery(
                    "SELECT k, v FROM qy_sdk_kv WHERE substr(k, 1, ?) = ?",
                    new String[]{String.valueOf(prefix.length()), prefix});
            while (cursor != null && cursor.moveToNext()) {
                result.put(cursor.getString(0), cursor.getString(1));
            }
            // Empty map when nothing matches; a failed query returns null instead.
            return result;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Same as getValuesByPrefix, under the refine manager's name. */
    public static HashMap<String, String> getAllWithPrefix(Application application, String prefix) {
        return getValuesByPrefix(application, prefix);
    }

    public static boolean containsKey(String key, Context context) {
        Cursor cursor = null;
        if (context == null) {
            return false;
        }
        try {
            SQLiteDatabase db = getDatabase(context);
            cursor = db.rawQuery("SELECT 1 FROM qy_sdk_kv WHERE k=? LIMIT 1",
                    new String[]{key});
            // moveToFirst is true only when the LIMIT 1 query found a matching row.
            return cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static boolean putValue(Context context, String key, String value) {
        if (context == null) {
            return false;
        }
        try {
            SQLiteDatabase db = getDatabase(context);
            db.execSQL("REPLACE INTO qy_sdk_kv (k, v) VALUES (?, ?)", new Object[]{key, value});
            // True once execSQL completes; any exception returns false.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void deleteKeys(Context context, String... keys) {
        if (context == null) {
            return;
        }
        try {
            SQLiteDatabase db = getDatabase(context);
            // An exception on one key ends the loop, leaving the later keys undeleted, and it is
            // swallowed.
            for (String key : keys) {
                db.execSQL("DELETE FROM qy_sdk_kv WHERE k=?", new Object[]{key});
            }
        } catch (Exception ignored) {
        }
    }

    public static  String getStringValue(String key, Context context) {
        if (context == null) {
            return null;
        }

        Cursor cursor = null;
        try {
            SQLiteDatabase db = getDatabase(context);
            cursor = db.rawQuery("SELECT v FROM qy_sdk_kv WHERE k=?", new String[]{key});
            // A missing key returns "" rather than null. null comes back only for a null context,
            // and getIntValue relies on that.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
            return "";
        } catch (Exception e) {
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    public static int getIntValue(Application context, String key) {
        // A null context gives -1 here. A missing key's "" fails parseInt and also gives -1, as
        // does any non-numeric value.
        String str = getStringValue(key, context);
        if (str == null) {
            return -1;
        }
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return -1;
        }
    }

    // The names the SDK's flag store (FlagStore) and preferences (AccPrefs) use for the calls above.
    public static boolean contains(String key, Context context) {
        return containsKey(key, context);
    }

    public static boolean put(Context context, String key, String value) {
        return putValue(context, key, value);
    }

    public static boolean putString(Context context, String key, String value) {
        return putValue(context, key, value);
    }

    public static void remove(Context context, String... keys) {
        deleteKeys(context, keys);
    }

    public static String getString(String key, Context context) {
        return getStringValue(key, context);
    }

    public static int getInt(Application context, String key) {
        return getIntValue(context, key);
    }

    /**
     * Returns null for a null context; a caller then fails with a NullPointerException inside its
     * try and returns its fallback.
     */
    public static SQLiteDatabase getDatabase(Context context) {
        if (context == null) {
            return null;
        }
        if (dbHelper == null) {
            dbHelper = new KvOpenHelper(context.getApplicationContext());
        }
        // Reopens the database when the cached one was closed, so later calls still work after a
        // close.
        if (database == null || !database.isOpen()) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }
}
