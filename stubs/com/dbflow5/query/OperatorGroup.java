// Stand-in for DBFlow 5 (not served by any registry): conditions joined with AND, for a WHERE clause.
package com.dbflow5.query;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup {

    private final List<Operator<?>> operators = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(Operator<?> operator) {
        operators.add(operator);
        return this;
    }

    /** Appends the conditions to sql and their values, in order, to args. */
    void appendTo(StringBuilder sql, List<Object> args) {
        if (operators.isEmpty()) {
            sql.append("1");
            return;
        }
        for (int i = 0; i < operators.size(); i++) {
            if (i > 0) {
                sql.append(" AND ");
            }
            operators.get(i).appendTo(sql, args);
        }
    }
}
