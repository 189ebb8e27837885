/*
 * Declares a builder that yields the app-wide SingletonComponent without binding any instance
 * first.
 */
package inject.builder;

import app.annotation.ComponentParent;
import dagger.hilt.components.SingletonComponent;

@ComponentParent.ParentMarker
public interface ApplicationComponentBuilder {
    /**
     * 构建
     * @return 组件
     */
    SingletonComponent build();
}
