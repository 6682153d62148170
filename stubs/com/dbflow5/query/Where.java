// Stand-in for DBFlow 5 (not served by any registry): the WHERE part of a query, run against a
// database with the condition values bound as parameters.
package com.dbflow5.query;

import com.dbflow5.database.DatabaseStatement;
import com.dbflow5.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final From<T> from;
    private final OperatorGroup conditions;

    Where(From<T> from, OperatorGroup conditions) {
        this.from = from;
        this.conditions = conditions;
    }

    /** True when the query (a SELECT COUNT(*)) counts at least one row. */
    public boolean hasData(DatabaseWrapper wrapper) {
        StringBuilder sql = new StringBuilder(from.getQuery()).append(" WHERE ");
        List<Object> args = new ArrayList<>();
        conditions.appendTo(sql, args);
        DatabaseStatement statement = wrapper.compileStatement(sql.toString());
        try {
            for (int i = 0; i < args.size(); i++) {
                statement.bindValue(i + 1, args.get(i));
            }
            return statement.simpleQueryForLong() > 0;
        } finally {
            statement.close();
        }
    }
}
