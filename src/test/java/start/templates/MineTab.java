/*
 * A Mine tab fragment that, once its view is created, builds the module's API manager with itself
 * as owner and listener and asks for the subscribe status. Each status reported back is appended
 * to a public list, and the other callbacks are ignored.
 */
package start.templates;

import com.elvivan.module.basepage.databinding.CsBasepageXpopupLoginoffBinding;
import com.elvivan.module.basepage.util.CSBaseMineApiManager;
import java.util.ArrayList;
import java.util.List;
import me.charity.core.base.fragment.BaseBindingFragment;

/** The smallest "Mine" tab an app builds on the module: it asks the module's API manager for the subscribe status. */
public class MineTab extends BaseBindingFragment<CsBasepageXpopupLoginoffBinding> implements CSBaseMineApiManager.MineApiListener {
    public final List<String> statuses = new ArrayList<>();
    public CSBaseMineApiManager api;

    @Override
    public void onAfterViewCreated() {
        api = new CSBaseMineApiManager(this);
        // The listener is set before loading so the status answer has somewhere to go.
        api.setListener(this);
        api.loadSubscribeStatus();
    }

    @Override public void onVersionInfo(String versionInfo) { }
    @Override public void onUserInfo(String userInfo) { }
    @Override public void onSubscribed() { }
    @Override public void onNormalSubscribe(String subscribe) { }
    @Override public void onSubscribeStatus(String status) { statuses.add(status); }
}
