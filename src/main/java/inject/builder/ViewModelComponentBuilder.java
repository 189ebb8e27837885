package inject.builder;

import androidx.lifecycle.SavedStateHandle;

import app.annotation.ComponentParent;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.BindsInstance;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * Both the SavedStateHandle and the ViewModelLifecycle holder are bound instances that can be injected
 * inside the built ViewModelComponent.
 */
@ComponentParent.ParentMarker
public interface ViewModelComponentBuilder {
    /**
     * 绑定SaveStateHandle
     * @param savedStateHandle handle
     * @return 构造器
     */
    ViewModelComponentBuilder bindSavedStateHandle(@BindsInstance SavedStateHandle savedStateHandle);

    /**
     * 绑定Holder
     * @param holder holder
     * @return builder
     */
    ViewModelComponentBuilder bindHolder(@BindsInstance ViewModelLifecycle holder);
    ViewModelComponent build();
}
