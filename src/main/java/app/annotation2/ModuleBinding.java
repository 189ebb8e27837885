/*
 * Marks a type with a class reference. CLASS retention keeps it in class files but not for runtime
 * reflection.
 */
package app.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ModuleBinding {
    Class<?> value();
}
