/*
 * A Mine tab fragment on the binding template whose only live part is its menu adapter, holding
 * five menu items of types 1, 3, 5, 6 and 7, each shown as one text row. Every view getter returns
 * null.
 */
package start.templates;

import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvivan.module.basepage.databinding.CsBasepageXpopupLoginoffBinding;
import com.elvivan.module.basepage.fragment.BaseMineBindingFragment;
import java.util.ArrayList;
import java.util.Arrays;
import menu.MineMenuItem;

/** The smallest "Mine" tab with menu rows: order record, ring login, log off, log out, common problems. */
public class MineRows extends BaseMineBindingFragment<CsBasepageXpopupLoginoffBinding> {
    /**
     * The rows sit in an ArrayList copy because Arrays.asList alone is fixed-size and the
     * adapter's add and remove calls work on this list.
     */
    public final BaseQuickAdapter<MineMenuItem, BaseViewHolder> rows = new BaseQuickAdapter<MineMenuItem, BaseViewHolder>(android.R.layout.simple_list_item_1,
            new ArrayList<>(Arrays.asList(new MineMenuItem(1), new MineMenuItem(3), new MineMenuItem(5), new MineMenuItem(6), new MineMenuItem(7)))) {
        @Override
        protected void convert(BaseViewHolder holder, MineMenuItem item) {
            // An item of type 5 shows as "row 5" in the layout's single text view.
            holder.setText(android.R.id.text1, "row " + item.getType());
        }
    };

    @Override public BaseQuickAdapter<MineMenuItem, ?> getAdapter() { return rows; }
    @Override public View getRefreshView() { return null; }
    @Override public View getVipView() { return null; }
    @Override public View getCustomerServiceView() { return null; }
    @Override public View getUnsubscribeView() { return null; }
    @Override public View getLoginView() { return null; }
    @Override public View getLogoutView() { return null; }
    @Override public View getOrderView() { return null; }
    @Override public View getLoginEntryView() { return null; }
    @Override public View getSubscribeView() { return null; }
}
