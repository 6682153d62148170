// Stand-in for DBFlow 5 (not served by any registry): a column of a table, as listed in a
// ModelAdapter's getAllColumnProperties().
package com.dbflow5.query.property;

public interface IProperty {

    /** The column's quoted name. */
    String getQuery();
}
