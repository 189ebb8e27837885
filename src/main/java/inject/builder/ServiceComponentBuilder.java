/*
 * Builder contract for a ServiceComponent that has its Service bound in.
 */
package inject.builder;

import android.app.Service;

import app.annotation.ComponentParent;
import dagger.BindsInstance;
import dagger.hilt.android.components.ServiceComponent;

@ComponentParent.ParentMarker
public interface ServiceComponentBuilder {
    /**
     * The bound Service becomes injectable inside the built component.
     */
    ServiceComponentBuilder bindService(@BindsInstance Service service);
    /**
     * 构建
     * @return 组件
     */
    ServiceComponent build();
}
