package app.hilt.entrypoint;

/**
 * Lists the view model factory module for ViewModelComponent, not an activity component.
 */
@kh.a_2(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule"
)
public class HiltViewModelFactoryModule {
}
