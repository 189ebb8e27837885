/*
 * Type annotation with no attributes, marked with MetaAnnotation and kept in class files only, not
 * at runtime.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
@MetaAnnotation
public @interface ConfigMarker {
}
