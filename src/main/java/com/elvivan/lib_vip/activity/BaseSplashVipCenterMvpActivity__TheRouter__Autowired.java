/*
 * Copies routing parameters into a BaseSplashVipCenterMvpActivity through TheRouter's parser list.
 * autowiredInject does nothing for a target of any other type. Otherwise it asks each registered
 * parser, in list order, for five keys: isStartFromGuide, cs_event_data, data, goods_id and
 * orderFrom. Each non-null result is written straight into an activity field, so the last parser
 * in the list that returns a value wins. A field that no parser fills keeps whatever value it
 * already had. The target fields must be accessible from this package for the assignments to
 * compile.
 */
package com.elvivan.lib_vip.activity;

import androidx.annotation.Keep;

import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean;
import com.elvivan.lib_common_new.bean.ReloadingBean;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

@Keep
public class BaseSplashVipCenterMvpActivity__TheRouter__Autowired {
    /**
     * Identification constants; nothing in this class reads them.
     */
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    /**
     * Takes Object so callers need not know the concrete type. A null or unrelated target fails
     * the instanceof test, and the call returns without touching anything.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof BaseSplashVipCenterMvpActivity) {
            BaseSplashVipCenterMvpActivity object = (BaseSplashVipCenterMvpActivity) target;
            // Every key is offered to every parser. With two parsers that both return a value for
            // orderFrom, source ends up holding the second one.
            for (com.therouter.router.interceptor.AutowiredParser provider : TheRouter.getParserList()) {
                // Each field has its own try, so a failing provider or a wrong-typed value
                // (ClassCastException) skips only that field. The stack trace prints only when
                // TheRouter.isDebug() is true.
                try {
                    // The value under key isStartFromGuide, declared as boolean, is stored in
                    // autoHide. The null check means a parser with nothing for this key leaves
                    // autoHide as it was.
                    Boolean value = (Boolean) provider.parse("boolean", object,
                            new AutowiredItem("boolean", "isStartFromGuide", 0, "", "com.elvivan.lib_vip.activity.BaseSplashVipCenterMvpActivity", "mIsStartFromGuide", false, "No desc."));
                    if (value != null) {
                        object.autoHide = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The cs_event_data value is passed as a CSCustomEventBean and stored in
                    // eventBean.
                    CSCustomEventBean value = (CSCustomEventBean) provider.parse("com.elvivan.export_module_servicecenter.bean.CSCustomEventBean", object,
                            new AutowiredItem("com.elvivan.export_module_servicecenter.bean.CSCustomEventBean", "cs_event_data", 0, "", "com.elvivan.lib_vip.activity.BaseSplashVipCenterMvpActivity", "mEventBean", false, "No desc."));
                    if (value != null) {
                        object.eventBean = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The value under key data becomes reloadingBean.
                    ReloadingBean value = (ReloadingBean) provider.parse("com.elvivan.lib_common_new.bean.ReloadingBean", object,
                            new AutowiredItem("com.elvivan.lib_common_new.bean.ReloadingBean", "data", 0, "", "com.elvivan.lib_vip.activity.BaseSplashVipCenterMvpActivity", "mReloadingBean", false, "No desc."));
                    if (value != null) {
                        object.reloadingBean = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The value under key goods_id is stored in groupId.
                    String value = (String) provider.parse("java.lang.String", object,
                            new AutowiredItem("java.lang.String", "goods_id", 0, "", "com.elvivan.lib_vip.activity.BaseSplashVipCenterMvpActivity", "mGoodId", false, "No desc."));
                    if (value != null) {
                        object.groupId = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The value under key orderFrom is stored in source.
                    String value = (String) provider.parse("java.lang.String", object,
                            new AutowiredItem("java.lang.String", "orderFrom", 0, "", "com.elvivan.lib_vip.activity.BaseSplashVipCenterMvpActivity", "mOrderFrom", false, "No desc."));
                    if (value != null) {
                        object.source = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
