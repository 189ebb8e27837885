/*
 * Defines the same kind of type-level Hilt root-input annotation, with default class retention.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@dagger.hilt.GeneratesRootInput
public @interface TypeBinding {

    Class<?> value() default java.lang.Void.class;
}
