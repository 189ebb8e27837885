/*
 * Records an action name on classes or methods; with SOURCE retention the compiler drops it, so
 * only source-level processors can read it.
 */
package navigation.action;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Target(
    allowedTargets = {
        AnnotationTarget.CLASS,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER
    }
)
public @interface ActionRoute {
    String actionName();
}
