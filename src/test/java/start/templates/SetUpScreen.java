package start.templates;

import android.view.View;
import com.elvivan.module.basepage.activity.BaseSetUpBindingActivity;
import com.elvivan.module.basepage.databinding.CsBasepageXpopupLoginoffBinding;

/** The smallest app screen built on the settings template: its "unsubscribe ring" row is the log-off layout's confirm button. */
public class SetUpScreen extends BaseSetUpBindingActivity<CsBasepageXpopupLoginoffBinding> {
    @Override
    public View getActionView() {
        return getMBinding().popupConfirm;
    }
}
