// Stand-in for DBFlow 5 (not served by any registry): one condition "column = ?" (or "column IS
// NULL" for a null value); the value is bound as a parameter.
package com.dbflow5.query;

import java.util.List;

public class Operator<T> {

    private final String column;
    private final T value;

    public Operator(String column, T value) {
        this.column = column;
        this.value = value;
    }

    void appendTo(StringBuilder sql, List<Object> args) {
        if (value == null) {
            sql.append(column).append(" IS NULL");
        } else {
            sql.append(column).append("=?");
            args.add(value);
        }
    }
}
