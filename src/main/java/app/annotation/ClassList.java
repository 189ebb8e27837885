/*
 * Type annotation that carries an array of class literals; it is kept in class files but not
 * visible at runtime.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
@MetaAnnotation
public @interface ClassList {

    Class<?>[] value();
}
