package inject.builder;

import app.annotation.ComponentParent;
import component.ApplicationComponent;

/**
 * Builds the application component; it takes no bound instance.
 */
@ComponentParent.ParentMarker
public interface ApplicationComponentBuilder {
    /**
     * 构建
     * @return 组件
     */
    ApplicationComponent build();
}
