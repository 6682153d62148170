// Stand-in for DBFlow 5 (not served by any registry): the base class of stored models. Rows are
// written and read through the table's ModelAdapter (save, insert, update, delete, loadAll).
package com.dbflow5.structure;

public class BaseModel {

    public BaseModel() {
    }
}
