package start.templates;

import android.view.ViewGroup;
import com.elvivan.module.basepage.activity.BaseSplashBindingActivity;
import com.elvivan.module.basepage.databinding.CsBasepageXpopupLoginoffBinding;

/** The smallest cold-start splash an app builds on the binding template: its layout is both containers. */
public class SplashScreen extends BaseSplashBindingActivity<CsBasepageXpopupLoginoffBinding> {
    @Override public ViewGroup getSplashContainer() { return getMBinding().rootView; }
    @Override public ViewGroup getSplashAdContainer() { return getMBinding().rootView; }
}
