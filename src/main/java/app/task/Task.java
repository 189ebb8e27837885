package app.task;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;

/**
 * Task 注解：标记任务名、依赖关系，以及是否异步。
 *
 * @param taskName  任务名称
 * @param dependsOn 依赖的任务名
 * @param async     是否异步执行（true 为异步，false 为同步）
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER})
public @interface Task {
    // Source retention only, so the annotation is not kept in class files and cannot be read by
    // reflection.
    String taskName();

    String dependsOn() default "";

    boolean async() default false;
}
