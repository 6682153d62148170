// Stand-in for DBFlow 5 (not served by any registry): marks a model class as a table of the given
// database; name is the table's name (the class's simple name when empty).
package com.dbflow5.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {

    Class<?> database();

    String name() default "";
}
