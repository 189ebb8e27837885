package com.elvivan.lib_vip.activity;

import androidx.annotation.Keep;

import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean;
import com.therouter.i_2;
import com.therouter.router.c_2;

@Keep
public class BaseVIPCenterExActivity__TheRouter__Autowired {
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    /**
     * Does nothing unless target is a BaseVIPCenterExActivity. Each provider is queried for every
     * field in turn. A null leaves the field unchanged, and the last non-null value wins.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof BaseVIPCenterExActivity) {
            BaseVIPCenterExActivity object = (BaseVIPCenterExActivity) target;
            for (ag.a_2 provider : i_2.k()) {
                // A separate try per field keeps one bad value (including a failed cast) from
                // blocking the rest. The error is printed only when i_2.s() is true.
                try {
                    // Key "isCustomAnim" fills isDelayedBannerEnabled, and "isStartFromGuide"
                    // below fills shouldHideOnEnter. Callers use the keys, not the field names.
                    Boolean value = (Boolean) provider.a("boolean", object,
                            new c_2("boolean", "isCustomAnim", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterExActivity", "mIsCustomAnim", false, "No desc."));
                    if (value != null) {
                        object.isDelayedBannerEnabled = value;
                    }
                } catch (Exception e) {
                    if (i_2.s()) {
                        e.printStackTrace();
                    }
                }
                try {
                    Boolean value = (Boolean) provider.a("boolean", object,
                            new c_2("boolean", "isStartFromGuide", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterExActivity", "mIsStartFromGuide", false, "No desc."));
                    if (value != null) {
                        object.shouldHideOnEnter = value;
                    }
                } catch (Exception e) {
                    if (i_2.s()) {
                        e.printStackTrace();
                    }
                }
                try {
                    CSCustomEventBean value = (CSCustomEventBean) provider.a("com.elvivan.export_module_servicecenter.bean.CSCustomEventBean", object,
                            new c_2("com.elvivan.export_module_servicecenter.bean.CSCustomEventBean", "cs_event_data", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterExActivity", "mEventBean", false, "No desc."));
                    if (value != null) {
                        object.customEventBean = value;
                    }
                } catch (Exception e) {
                    if (i_2.s()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The "outApp" value must be a boxed Integer. Any other type fails the cast,
                    // and isInside keeps its previous value.
                    Integer value = (Integer) provider.a("int", object,
                            new c_2("int", "outApp", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterExActivity", "mIsInSide", false, "No desc."));
                    if (value != null) {
                        object.isInside = value;
                    }
                } catch (Exception e) {
                    if (i_2.s()) {
                        e.printStackTrace();
                    }
                }
                try {
                    String value = (String) provider.a("java.lang.String", object,
                            new c_2("java.lang.String", "orderFrom", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterExActivity", "mOrderFrom", false, "No desc."));
                    if (value != null) {
                        object.sourcePage = value;
                    }
                } catch (Exception e) {
                    if (i_2.s()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
