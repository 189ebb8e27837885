package inject.builder;

import android.app.Activity;

import app.annotation.ComponentParent;
import dagger.BindsInstance;
import dagger.hilt.android.components.ActivityComponent;

/**
 * The Activity passed to bindActivity becomes injectable inside the built ActivityComponent.
 */
@ComponentParent.ParentMarker
public interface ActivityComponentBuilder {
    /**
     * 绑定Activity
     * @param activity activity
     * @return 构造器
     */
    ActivityComponentBuilder bindActivity(@BindsInstance Activity activity);
    /**
     * 构建
     * @return 组件
     */
    ActivityComponent build();
}
