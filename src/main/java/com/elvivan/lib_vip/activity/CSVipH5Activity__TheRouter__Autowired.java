/*
 * Copies two string routing parameters, memberId and webUrl, into a CSVipH5Activity through
 * TheRouter's parser list. Each registered parser is asked for both keys in list order. A non-null
 * answer overwrites the field, so the last parser that answers wins. A key with no answer leaves
 * its field as it was.
 */
package com.elvivan.lib_vip.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

@Keep
public class CSVipH5Activity__TheRouter__Autowired {
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    public static void autowiredInject(Object target) {
        if (target instanceof CSVipH5Activity) {
            CSVipH5Activity object = (CSVipH5Activity) target;
            for (com.therouter.router.interceptor.AutowiredParser provider : TheRouter.getParserList()) {
                // Each key has its own try. An exception, or a value that is not a String, skips
                // only that key, and the stack trace prints only when TheRouter.isDebug() is true.
                try {
                    // The value under key memberId is stored in memberShipId.
                    String value = (String) provider.parse("java.lang.String", object,
                            new AutowiredItem("java.lang.String", "memberId", 0, "", "com.elvivan.lib_vip.activity.CSVipH5Activity", "mMemberId", false, "No desc."));
                    if (value != null) {
                        object.memberShipId = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The value under key webUrl is stored in h5Url.
                    String value = (String) provider.parse("java.lang.String", object,
                            new AutowiredItem("java.lang.String", "webUrl", 0, "", "com.elvivan.lib_vip.activity.CSVipH5Activity", "mWebView", false, "No desc."));
                    if (value != null) {
                        object.h5Url = value;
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
