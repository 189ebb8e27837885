/*
 * Type-level marker; without @Retention it gets the default CLASS retention, so reflection cannot
 * see it.
 */
package scope.marker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface ProvidedType { }
