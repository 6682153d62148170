// Stand-in for DBFlow 5 (not served by any registry): the adapter between a model class and its
// table. A table class (e.g. dbflow/GameDataBase_Table) gives the SQL and binds the values; this
// base runs them as parameterised statements: save (insert or replace), insert, update, delete,
// exists and loadAll. Creating an adapter registers its table with the database, which creates
// the table when the database is opened.
package com.dbflow5.adapter;

import com.dbflow5.config.DBFlowDatabase;
import com.dbflow5.database.DatabaseStatement;
import com.dbflow5.database.DatabaseWrapper;
import com.dbflow5.database.FlowCursor;
import com.dbflow5.query.OperatorGroup;
import com.dbflow5.query.property.IProperty;
import com.dbflow5.query.property.Property;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelAdapter<T> {

    private final DBFlowDatabase databaseDefinition;

    /** Adapters by model class, so a model can write itself back (BaseModel.update). */
    private static final java.util.Map<Class<?>, ModelAdapter<?>> ADAPTERS = new java.util.concurrent.ConcurrentHashMap<>();

    public ModelAdapter(DBFlowDatabase databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
        databaseDefinition.addModelAdapter(this);
        ADAPTERS.put(getTable(), this);
    }

    /** The adapter created for this model class or its nearest registered superclass, or null. */
    public static ModelAdapter<?> forTable(Class<?> table) {
        for (Class<?> c = table; c != null; c = c.getSuperclass()) {
            ModelAdapter<?> adapter = ADAPTERS.get(c);
            if (adapter != null) return adapter;
        }
        return null;
    }

    public DBFlowDatabase getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<T> getTable();

    public abstract String getTableName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract void updateAutoIncrement(T model, Number id);

    public abstract String getCreationQuery();

    public abstract String getInsertStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getSaveStatementQuery();

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract Property getProperty(String columnName);

    public abstract T loadFromCursor(FlowCursor cursor, DatabaseWrapper wrapper);

    /** Inserts the row or replaces the row with the same key; writes a new key back. */
    public boolean save(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getSaveStatementQuery());
        try {
            bindToInsertStatement(statement, model);
            long id = statement.executeInsert();
            if (id > 0) {
                updateAutoIncrement(model, id);
            }
            return id > 0;
        } finally {
            statement.close();
        }
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model);
            long id = statement.executeInsert();
            if (id > 0) {
                updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    /** All rows of the table, in row order. */
    public List<T> loadAll(DatabaseWrapper wrapper) {
        List<T> result = new ArrayList<>();
        FlowCursor cursor = wrapper.rawQuery("SELECT * FROM " + getTableName(), null);
        try {
            while (cursor.moveToNext()) {
                result.add(loadFromCursor(cursor, wrapper));
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
