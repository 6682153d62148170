// Stand-in for DBFlow 5 (not served by any registry): the base class of stored models. Rows are
// written and read through the table's ModelAdapter (save, insert, update, delete, loadAll).
package com.dbflow5.structure;

public class BaseModel {

    public BaseModel() {
    }

    /** Writes this row back through its table's adapter; false when no adapter exists or no row changed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean update() {
        com.dbflow5.adapter.ModelAdapter adapter = com.dbflow5.adapter.ModelAdapter.forTable(getClass());
        return adapter != null && adapter.update(this, adapter.getDatabaseDefinition().getWritableDatabase());
    }
}
