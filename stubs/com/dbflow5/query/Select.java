// Stand-in for DBFlow 5 (not served by any registry): the SELECT part of a query.
package com.dbflow5.query;

public class Select {

    private final String columns;

    Select(String columns) {
        this.columns = columns;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(columns, table);
    }
}
