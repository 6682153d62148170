// Stand-in for DBFlow 5 (not served by any registry): the start of a query.
package com.dbflow5.query;

public final class SQLite {

    private SQLite() {
    }

    /** SELECT COUNT(*) ... */
    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }
}
