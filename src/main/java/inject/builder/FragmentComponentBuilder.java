/*
 * Builder contract for a FragmentComponent: bindFragment supplies the Fragment as a bound
 * instance, and build then creates a component that can inject it.
 */
package inject.builder;

import androidx.fragment.app.Fragment;

import app.annotation.ComponentParent;
import dagger.BindsInstance;
import dagger.hilt.android.components.FragmentComponent;

@ComponentParent.ParentMarker
public interface FragmentComponentBuilder {
    /**
     * 绑定Fragment
     * @param fragment fragment
     * @return 构造器
     */
    FragmentComponentBuilder bindFragment(@BindsInstance Fragment fragment);
    /**
     * 构建
     * @return 组件
     */
    FragmentComponent build();
}
