// Stand-in for DBFlow 5 (not served by any registry): the FROM part of a query; the table's name is
// the name given in its @Table annotation, else the class's simple name.
package com.dbflow5.query;

import com.dbflow5.StringUtils;
import com.dbflow5.annotation.Table;

public class From<T> {

    private final String columns;
    private final Class<T> table;

    From(String columns, Class<T> table) {
        this.columns = columns;
        this.table = table;
    }

    public Where<T> where(OperatorGroup conditions) {
        return new Where<>(this, conditions);
    }

    String getQuery() {
        Table annotation = table.getAnnotation(Table.class);
        String name = annotation != null && !annotation.name().isEmpty()
                ? annotation.name() : table.getSimpleName();
        return "SELECT " + columns + " FROM " + StringUtils.quoteIfNeeded(name);
    }
}
