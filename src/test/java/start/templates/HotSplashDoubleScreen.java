/*
 * Warm-start splash on the double hot-splash template; the splash and the ad both go into the
 * log-off popup binding's root view, one shared container.
 */
package start.templates;

import android.view.ViewGroup;
import com.elvivan.module.basepage.activity.BaseHotSplashDoubleBindingActivity;
import com.elvivan.module.basepage.databinding.CsBasepageXpopupLoginoffBinding;

/** The smallest warm-start splash on the double hot-splash template. */
public class HotSplashDoubleScreen extends BaseHotSplashDoubleBindingActivity<CsBasepageXpopupLoginoffBinding> {
    @Override public ViewGroup getSplashContainer() { return getMBinding().rootView; }
    @Override public ViewGroup getAdContainer() { return getMBinding().rootView; }
}
