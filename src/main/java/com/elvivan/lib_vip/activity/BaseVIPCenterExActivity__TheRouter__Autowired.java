/*
 * Copies routing parameters into a BaseVIPCenterExActivity through TheRouter's parser list. For a
 * target of that type, autowiredInject asks each registered parser, in list order, for five keys:
 * isCustomAnim, isStartFromGuide, cs_event_data, outApp and orderFrom. Each non-null result is
 * assigned to an activity field, so a later parser's value overwrites an earlier one. Keys that no
 * parser fills leave their fields at their current values. Any other target, including null, is
 * ignored.
 */
package com.elvivan.lib_vip.activity;

import androidx.annotation.Keep;

import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

@Keep
public class BaseVIPCenterExActivity__TheRouter__Autowired {
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    public static void autowiredInject(Object target) {
        if (target instanceof BaseVIPCenterExActivity) {
            BaseVIPCenterExActivity object = (BaseVIPCenterExActivity) target;
            // The loop is outer and the keys are inner, so every parser sees all five keys before
            // the next parser runs.
            for (com.therouter.router.interceptor.AutowiredParser provider : TheRouter.getParserList()) {
                // A separate try per field keeps one bad value (including a failed cast) from
                // blocking the rest. The error is printed only when TheRouter.isDebug() is true.
                try {
                    // The value under key isCustomAnim is stored in isDelayedBannerEnabled, and a
                    // null result leaves that field unchanged.
                    Boolean value = (Boolean) provider.parse("boolean", object,
                            new AutowiredItem("boolean", "isCustomAnim", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterExActivity", "mIsCustomAnim", false, "No desc."));
                    if (value != null) {
                        object.isDelayedBannerEnabled = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The value under key isStartFromGuide is stored in shouldHideOnEnter.
                    Boolean value = (Boolean) provider.parse("boolean", object,
                            new AutowiredItem("boolean", "isStartFromGuide", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterExActivity", "mIsStartFromGuide", false, "No desc."));
                    if (value != null) {
                        object.shouldHideOnEnter = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The cs_event_data value becomes customEventBean.
                    CSCustomEventBean value = (CSCustomEventBean) provider.parse("com.elvivan.export_module_servicecenter.bean.CSCustomEventBean", object,
                            new AutowiredItem("com.elvivan.export_module_servicecenter.bean.CSCustomEventBean", "cs_event_data", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterExActivity", "mEventBean", false, "No desc."));
                    if (value != null) {
                        object.customEventBean = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Key outApp is requested as int and comes back boxed as Integer. For example,
                    // a parser returning 1 sets isInside to 1, and a parser returning null keeps
                    // the previous value.
                    Integer value = (Integer) provider.parse("int", object,
                            new AutowiredItem("int", "outApp", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterExActivity", "mIsInSide", false, "No desc."));
                    if (value != null) {
                        object.isInside = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The value under key orderFrom is stored in sourcePage.
                    String value = (String) provider.parse("java.lang.String", object,
                            new AutowiredItem("java.lang.String", "orderFrom", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterExActivity", "mOrderFrom", false, "No desc."));
                    if (value != null) {
                        object.sourcePage = value;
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
