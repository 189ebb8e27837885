/*
 * Cold-start splash on the double-ad template; the splash and ad containers are the same root view
 * of the log-off popup binding, so both share one layout.
 */
package start.templates;

import android.view.ViewGroup;
import com.elvivan.module.basepage.activity.BaseSplashDoubleAdvBindingActivity;
import com.elvivan.module.basepage.databinding.CsBasepageXpopupLoginoffBinding;

/** The smallest cold-start splash on the double-ad template. */
public class SplashDoubleAdvScreen extends BaseSplashDoubleAdvBindingActivity<CsBasepageXpopupLoginoffBinding> {
    @Override public ViewGroup getSplashContainer() { return getMBinding().rootView; }
    @Override public ViewGroup getAdContainer() { return getMBinding().rootView; }
}
