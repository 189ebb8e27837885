package com.elvivan.lib_vip.activity;

import androidx.annotation.Keep;

import com.therouter.i_2;
import com.therouter.router.c_2;

@Keep
public class CSVipH5Activity__TheRouter__Autowired {
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    /**
     * Does nothing unless target is a CSVipH5Activity. Each key is asked of every provider. A null
     * leaves the field unchanged.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof CSVipH5Activity) {
            CSVipH5Activity object = (CSVipH5Activity) target;
            for (ag.a_2 provider : i_2.k()) {
                try {
                    String value = (String) provider.a("java.lang.String", object,
                            new c_2("java.lang.String", "memberId", 0, "", "com.elvivan.lib_vip.activity.CSVipH5Activity", "mMemberId", false, "No desc."));
                    if (value != null) {
                        object.memberShipId = value;
                    }
                } catch (Exception e) {
                    if (i_2.s()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Key "webUrl" fills h5Url. Each field sits in its own try, so a failure here
                    // does not affect memberShipId.
                    String value = (String) provider.a("java.lang.String", object,
                            new c_2("java.lang.String", "webUrl", 0, "", "com.elvivan.lib_vip.activity.CSVipH5Activity", "mWebView", false, "No desc."));
                    if (value != null) {
                        object.h5Url = value;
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
