/*
 * Copies routing parameters into a BaseVIPCenterMVPActivity through TheRouter's parser list. For a
 * target of that type, autowiredInject asks each registered parser, in list order, for six keys:
 * isCustomAnim, isStartFromGuide, cs_event_data, data, outApp and orderFrom. Each non-null result
 * is written into one activity field, so when several parsers answer the same key, the last one in
 * the list decides the value. A key with no answer leaves its field as it was. A null or
 * differently typed target makes the call a no-op.
 */
package com.elvivan.lib_vip.activity;

import androidx.annotation.Keep;

import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean;
import com.elvivan.lib_common_new.bean.ReloadingBean;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

@Keep
public class BaseVIPCenterMVPActivity__TheRouter__Autowired {
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    /**
     * Safe to call more than once only in the sense that each call simply reassigns the fields
     * from the parsers' current answers.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof BaseVIPCenterMVPActivity) {
            BaseVIPCenterMVPActivity object = (BaseVIPCenterMVPActivity) target;
            // Every key is offered to every parser. With an empty parser list, the loop body never
            // runs and no field changes.
            for (com.therouter.router.interceptor.AutowiredParser provider : TheRouter.getParserList()) {
                // Each field is isolated in its own try; a thrown exception or a wrong-typed value
                // skips just that field. The trace is printed only when TheRouter.isDebug() is true.
                try {
                    // The value under key isCustomAnim, declared as boolean, is stored in
                    // silentFinish.
                    Boolean value = (Boolean) provider.parse("boolean", object,
                            new AutowiredItem("boolean", "isCustomAnim", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterMVPActivity", "mIsCustomAnim", false, "No desc."));
                    if (value != null) {
                        object.silentFinish = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The value under key isStartFromGuide is stored in delayCloseButton.
                    Boolean value = (Boolean) provider.parse("boolean", object,
                            new AutowiredItem("boolean", "isStartFromGuide", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterMVPActivity", "mIsStartFromGuide", false, "No desc."));
                    if (value != null) {
                        object.delayCloseButton = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The cs_event_data value is passed as a CSCustomEventBean and stored in
                    // customEventBean.
                    CSCustomEventBean value = (CSCustomEventBean) provider.parse("com.elvivan.export_module_servicecenter.bean.CSCustomEventBean", object,
                            new AutowiredItem("com.elvivan.export_module_servicecenter.bean.CSCustomEventBean", "cs_event_data", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterMVPActivity", "mEventBean", false, "No desc."));
                    if (value != null) {
                        object.customEventBean = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The value under key data is passed as a ReloadingBean and stored in
                    // reloadingBean.
                    ReloadingBean value = (ReloadingBean) provider.parse("com.elvivan.lib_common_new.bean.ReloadingBean", object,
                            new AutowiredItem("com.elvivan.lib_common_new.bean.ReloadingBean", "data", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterMVPActivity", "mReloadingBean", false, "No desc."));
                    if (value != null) {
                        object.reloadingBean = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Key outApp is requested as int and arrives boxed. For example, a parser
                    // returning 0 sets insideFlag to 0, and a null result keeps the earlier value.
                    Integer value = (Integer) provider.parse("int", object,
                            new AutowiredItem("int", "outApp", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterMVPActivity", "mIsInSide", false, "No desc."));
                    if (value != null) {
                        object.insideFlag = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The value under key orderFrom is stored in source.
                    String value = (String) provider.parse("java.lang.String", object,
                            new AutowiredItem("java.lang.String", "orderFrom", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterMVPActivity", "mOrderFrom", false, "No desc."));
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
