/*
 * Copies three navigation values into a YQBLoginActivity: the boolean keys "canBack" and
 * "sendEventBus" fill doubleBackExitEnabled and trackLoginEvent, and the int key "type" fills
 * loginMode. Every parser from TheRouter is asked for each key in turn, and only a non-null answer
 * replaces the field's current value.
 */
package com.elvivan.lib_login.activity;

import com.therouter.router.interceptor.AutowiredParser;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

@Keep
public class YQBLoginActivity__TheRouter__Autowired {
    public static final String TAG = "Created by router_dev, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";
    /**
     * Any other kind of object passes through unchanged, so the method can be called on an
     * arbitrary target.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof com.elvivan.lib_login.activity.YQBLoginActivity) {
            Object temp;
            YQBLoginActivity obj = (YQBLoginActivity) target;
            // Parsers run in list order, and a later non-null result overwrites an earlier one. If
            // one parser returns 2 for "type" and the next returns null, loginMode stays 2. If the
            // next returns 1, it becomes 1.
            for (AutowiredParser service : TheRouter.getParserList()) {

                // YQBLoginActivity.doubleBackExitEnabled
                try {
                    temp = service.parse("boolean",target, new AutowiredItem("boolean", "canBack", 0, "", "com.elvivan.lib_login.activity.YQBLoginActivity", "mCanBack", false, "No desc."));
                    if (temp != null) {
                        obj.doubleBackExitEnabled = (boolean) temp;
                    }
                } catch (Exception e) {
                    // Reached when a parser throws, or when a result of another type breaks the
                    // unboxing cast. The field keeps its value, the remaining keys are still
                    // tried, and the trace prints only in debug mode.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }

                // YQBLoginActivity.trackLoginEvent
                try {
                    temp = service.parse("boolean",target, new AutowiredItem("boolean", "sendEventBus", 0, "", "com.elvivan.lib_login.activity.YQBLoginActivity", "mSendEventBus", false, "No desc."));
                    if (temp != null) {
                        obj.trackLoginEvent = (boolean) temp;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }

                // YQBLoginActivity.loginMode
                try {
                    temp = service.parse("int",target, new AutowiredItem("int", "type", 0, "", "com.elvivan.lib_login.activity.YQBLoginActivity", "mType", false, "No desc."));
                    if (temp != null) {
                        obj.loginMode = (int) temp;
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
