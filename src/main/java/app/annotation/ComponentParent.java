/*
 * Type annotation that names a parent class and holds a nested ParentMarker annotation. Both are
 * marked with MetaAnnotation and kept only in class files, so reflection cannot read them at
 * runtime.
 */
package app.annotation;

import dagger.hilt.internal.definecomponent.DefineComponentNoParent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
@MetaAnnotation
public @interface ComponentParent {

    /**
     * Nested marker annotation with no attributes, also kept only in class files.
     */
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.CLASS)
    @MetaAnnotation
    public @interface ParentMarker {
    }

    /**
     * When no parent is given, DefineComponentNoParent is used.
     */
    Class<?> parent() default DefineComponentNoParent.class;
}
