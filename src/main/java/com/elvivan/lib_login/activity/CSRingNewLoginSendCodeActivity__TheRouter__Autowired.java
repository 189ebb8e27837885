/*
 * Fills a CSRingNewLoginSendCodeActivity from navigation arguments: the String key "mobile" goes
 * into phoneNumber and the long key "countDownTime" into countDownTime. Every registered TheRouter
 * parser is tried for both keys, and only non-null results are stored.
 */
package com.elvivan.lib_login.activity;

import com.therouter.router.interceptor.AutowiredParser;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

@Keep
public class CSRingNewLoginSendCodeActivity__TheRouter__Autowired {
    public static final String TAG = "Created by router_dev, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";
    public static void autowiredInject(Object target) {
        if (target instanceof com.elvivan.lib_login.activity.CSRingNewLoginSendCodeActivity) {
            Object temp;
            CSRingNewLoginSendCodeActivity obj = (CSRingNewLoginSendCodeActivity) target;
            // Later parsers win. A non-null result from the second parser overwrites the first,
            // while null keeps what is already there, so a missing "mobile" leaves phoneNumber at
            // its prior value.
            for (AutowiredParser service : TheRouter.getParserList()) {

                // CSRingNewLoginSendCodeActivity.phoneNumber
                try {
                    temp = service.parse("java.lang.String",target, new AutowiredItem("java.lang.String", "mobile", 0, "", "com.elvivan.lib_login.activity.CSRingNewLoginSendCodeActivity", "mPhoneNumber", false, "No desc."));
                    if (temp != null) {
                        obj.phoneNumber = (java.lang.String) temp;
                    }
                } catch (Exception e) {
                    // A throwing parser, or a result of the wrong type that makes the cast fail,
                    // is swallowed here so the next key is still tried. The trace appears only in
                    // debug mode.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }

                // CSRingNewLoginSendCodeActivity.countDownTime
                try {
                    // The result must be a Long to unbox to long. Any other type throws inside
                    // this try, and countDownTime keeps its earlier value.
                    temp = service.parse("long",target, new AutowiredItem("long", "countDownTime", 0, "", "com.elvivan.lib_login.activity.CSRingNewLoginSendCodeActivity", "mShenyuTime", false, "No desc."));
                    if (temp != null) {
                        obj.countDownTime = (long) temp;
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
