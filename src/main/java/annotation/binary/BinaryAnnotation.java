/*
 * Declares a marker annotation for types, methods and constructors that is kept in class files but
 * cannot be seen through reflection.
 */
package annotation.binary;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * The Kotlin target and retention match the Java ones, so Kotlin code gets the same placement
 * rules and BINARY retention.
 */
@kotlin.annotation.Target(
        allowedTargets = {
            AnnotationTarget.CONSTRUCTOR,
            AnnotationTarget.CLASS,
            AnnotationTarget.FUNCTION,
        }
)
@kotlin.annotation.Retention(
        AnnotationRetention.BINARY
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
