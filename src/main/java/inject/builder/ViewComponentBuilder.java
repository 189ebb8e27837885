/*
 * Builder contract yielding a ViewComponent once bindView supplies the View.
 */
package inject.builder;

import android.view.View;

import app.annotation.ComponentParent;
import dagger.BindsInstance;
import dagger.hilt.android.components.ViewComponent;

@ComponentParent.ParentMarker
public interface ViewComponentBuilder {
    /**
     * 绑定View
     * @param view view
     * @return 构造器
     */
    ViewComponentBuilder bindView(@BindsInstance View view);
    /**
     * Call after bindView, so the View is bound in the returned component.
     */
    ViewComponent build();
}
