package navigation.action;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import metadata.annotation.TargetKind;
import metadata.annotation.TargetMeta;

/**
 * Source retention means the annotation is discarded after compilation and cannot be read by
 * reflection.
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
@TargetMeta(
    allowedTargets = {
        TargetKind.CLASS,
        TargetKind.PROPERTY_GETTER,
        TargetKind.PROPERTY_SETTER
    }
)
public @interface ActionRoute {
    // Required, because no default is declared.
    String actionName();
}
