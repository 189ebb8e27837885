/*
 * Cold-start splash on the MVP template whose splash and ad both go into the log-off popup
 * binding's root view.
 */
package start.templates;

import android.os.Bundle;
import android.view.ViewGroup;
import com.elvivan.module.basepage.activity.BaseSplashMvpActivity;
import com.elvivan.module.basepage.databinding.CsBasepageXpopupLoginoffBinding;
import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

/** The smallest cold-start splash on the MVP template; the app's own presenter is a plain one. */
public class SplashMvpScreen extends BaseSplashMvpActivity<CsBasepageXpopupLoginoffBinding, MvpView, BasePresenter<MvpView>> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the presenter is already in place while the template's
        // onCreate runs.
        setMInternalPresenter(new BasePresenter<MvpView>() { });
        super.onCreate(savedInstanceState);
    }

    @Override public ViewGroup getSplashContainer() { return getMBinding().rootView; }
    @Override public ViewGroup getAdContainer() { return getMBinding().rootView; }
}
