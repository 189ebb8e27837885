package inject.builder;

import android.view.View;

import app.annotation.ComponentParent;
import dagger.BindsInstance;
import dagger.hilt.android.components.ViewWithFragmentComponent;

/**
 * Binds a View like ViewComponentBuilder, but builds a ViewWithFragmentComponent instead.
 */
@ComponentParent.ParentMarker
public interface ViewWithFragmentComponentBuilder {
    /**
     * 绑定View
     * @param view view
     * @return 构造器
     */
    ViewWithFragmentComponentBuilder bindView(@BindsInstance View view);
    /**
     * 构建
     * @return 组件
     */
    ViewWithFragmentComponent build();
}
