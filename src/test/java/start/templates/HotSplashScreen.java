package start.templates;

import android.view.ViewGroup;
import com.elvivan.module.basepage.activity.BaseHotSplashBindingActivity;
import com.elvivan.module.basepage.databinding.CsBasepageXpopupLoginoffBinding;

/** The smallest warm-start splash an app builds on the hot-splash template. */
public class HotSplashScreen extends BaseHotSplashBindingActivity<CsBasepageXpopupLoginoffBinding> {
    @Override public ViewGroup getAdContainer() { return getMBinding().rootView; }
    @Override public ViewGroup getPlaceholderContainer() { return getMBinding().rootView; }
}
