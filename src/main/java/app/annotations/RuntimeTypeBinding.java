/*
 * Defines a type-level annotation that Hilt takes as a root input and that stays readable through
 * reflection at run time.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@dagger.hilt.GeneratesRootInput
public @interface RuntimeTypeBinding {

    /**
     * Void.class is used when no class is given.
     */
    Class<?> value() default java.lang.Void.class;
}
