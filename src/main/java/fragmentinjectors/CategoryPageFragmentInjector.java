package fragmentinjectors;

import dagger.hilt.internal.GeneratedEntryPoint;

import com.fendavo.app.sheetmusic.fragment.CategoryPageFragment;

import dagger.hilt.codegen.OriginatingElement;

/**
 * Generated injector interface whose origin is CategoryPageFragment; it injects that screen's members.
 */
@OriginatingElement(
        topLevelClass = CategoryPageFragment.class
)
@GeneratedEntryPoint
public interface CategoryPageFragmentInjector {
    void inject(CategoryPageFragment fragment);
}
