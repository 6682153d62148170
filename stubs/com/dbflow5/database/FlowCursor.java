// Stand-in for DBFlow 5 (not served by any registry): a Cursor with reads by column name that give a
// default for a missing or NULL column.
package com.dbflow5.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    public Integer getIntOrDefault(String columnName, Integer defValue) {
        int index = getColumnIndex(columnName);
        if (index < 0 || isNull(index)) {
            return defValue;
        }
        return getInt(index);
    }

    public String getStringOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        if (index < 0 || isNull(index)) {
            return null;
        }
        return getString(index);
    }
}
