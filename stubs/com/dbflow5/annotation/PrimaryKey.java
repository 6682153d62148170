// Stand-in for DBFlow 5 (not served by any registry): marks the model field that is the table's primary key.
// The table's ModelAdapter (here written by hand, e.g. dbflow/GameDataBase_Table) lists the columns.
package com.dbflow5.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface PrimaryKey {
}
