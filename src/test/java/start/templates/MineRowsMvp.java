/*
 * An MVP Mine tab fragment that shows the same five menu rows as MineRows and returns null for
 * every other view. It sets a plain presenter with no overrides in its constructor, so one is in
 * place before the fragment is ever attached.
 */
package start.templates;

import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvivan.module.basepage.databinding.CsBasepageXpopupLoginoffBinding;
import com.elvivan.module.basepage.fragment.BaseMineMVPFragment;
import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;
import menu.MineMenuItem;

/** The smallest MVP "Mine" tab: the same rows as MineRows; its presenter is the one the app's injection would give. */
public class MineRowsMvp extends BaseMineMVPFragment<CsBasepageXpopupLoginoffBinding, MvpView, BasePresenter<MvpView>> {
    /**
     * Builds a separate MineRows only to take its adapter; from then on the adapter belongs to
     * this fragment, and this class never attaches that other fragment.
     */
    public final BaseQuickAdapter<MineMenuItem, BaseViewHolder> rows = new MineRows().rows;

    public MineRowsMvp() {
        setMInternalPresenter(new BasePresenter<MvpView>() { });
    }

    @Override public BaseQuickAdapter<MineMenuItem, ?> getMenuAdapter() { return rows; }
    @Override public View getSubscribeView() { return null; }
    @Override public View getLogOffView() { return null; }
    @Override public View getLogoutView() { return null; }
    @Override public View getUnsubscribeView() { return null; }
    @Override public View getOrderView() { return null; }
    @Override public View getRingView() { return null; }
    @Override public View getCheckUpdateView() { return null; }
    @Override public View getCommonProblemView() { return null; }
    @Override public View getLoginView() { return null; }
}
