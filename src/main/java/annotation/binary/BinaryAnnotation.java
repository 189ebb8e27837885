package annotation.binary;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import metadata.annotation.RetentionKind;
import metadata.annotation.RetentionMeta;
import metadata.annotation.TargetKind;
import metadata.annotation.TargetMeta;

/**
 * Mirrors the Java Target and Retention below. CLASS retention keeps the annotation in the class
 * file but hides it from runtime reflection.
 */
@TargetMeta(
        allowedTargets = {
            TargetKind.CONSTRUCTOR,
            TargetKind.CLASS,
            TargetKind.FUNCTION,
        }
)
@RetentionMeta(
        RetentionKind.BINARY
)
@Documented
@Target({
        ElementType.TYPE,
        ElementType.METHOD,
        ElementType.CONSTRUCTOR
})
@Retention(RetentionPolicy.CLASS)
public @interface BinaryAnnotation {
}
