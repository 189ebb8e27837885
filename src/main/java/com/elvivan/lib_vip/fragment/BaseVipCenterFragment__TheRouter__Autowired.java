/*
 * Fills BaseVipCenterFragment fields from TheRouter navigation arguments. autowiredInject asks
 * every registered AutowiredParser in turn for two values: the goodsList key, as a nullable
 * GoodsListBean array, and the index key, as an int. Non-null results are written to goodsArray
 * and index. Because the loop visits every parser, a later parser's non-null value replaces an
 * earlier one.
 */
package com.elvivan.lib_vip.fragment;

import androidx.annotation.Keep;

import com.elvivan.export_module_servicecenter.bean.GoodsListBean;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.Iterator;

@Keep
public class BaseVipCenterFragment__TheRouter__Autowired {
    public static final String TAG = "Created by sample-dev, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    public static void autowiredInject(Object target) {
        // Targets of any other type are ignored without error.
        if (target instanceof BaseVipCenterFragment) {
            BaseVipCenterFragment targetT = (BaseVipCenterFragment) target;
            Iterator<AutowiredParser> it = TheRouter.getParserList().iterator();
            while (it.hasNext()) {
                AutowiredParser provider = it.next();
                try {
                    GoodsListBean[] goodsArray = (GoodsListBean[]) provider.parse("@org.jetbrains.annotations.Nullable com.elvivan.export_module_servicecenter.bean.GoodsListBean[]", targetT, new AutowiredItem("@org.jetbrains.annotations.Nullable com.elvivan.export_module_servicecenter.bean.GoodsListBean[]", "goodsList", 0, "", "com.elvivan.lib_vip.fragment.BaseVipCenterFragment", "mGoodsList", false, "No desc."));
                    // A null result leaves goodsArray as it was, so the fragment keeps its
                    // existing value when no parser supplies one.
                    if (goodsArray != null) {
                        targetT.goodsArray = goodsArray;
                    }
                } catch (Exception e) {
                    // A parse or cast failure is swallowed, so the index lookup below still runs.
                    // The stack trace is printed only in debug mode.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    Integer index = (Integer) provider.parse("int", targetT, new AutowiredItem("int", "index", 0, "", "com.elvivan.lib_vip.fragment.BaseVipCenterFragment", "mIndex", false, "No desc."));
                    // An Integer result is unboxed into the int field. A missing value keeps the
                    // current index instead of forcing zero.
                    if (index != null) {
                        targetT.index = index.intValue();
                    }
                } catch (Exception e2) {
                    if (TheRouter.isDebug()) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }
}
