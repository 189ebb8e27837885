/*
 * Copies three values carried with a navigation into a BaseLoginActivity: the boolean keys
 * "canBack" and "sendEventBus" fill exitConfirmEnabled and sendLoginEvent, and the int key "type"
 * fills loginType. Every parser that TheRouter holds is asked for each key in turn, and only a
 * non-null answer replaces the field's current value.
 */
package com.elvivan.lib_login.activity;

import com.therouter.router.interceptor.AutowiredParser;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

@Keep
public class BaseLoginActivity__TheRouter__Autowired {
    public static final String TAG = "Created by router_dev, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";
    /**
     * Any object that is not a BaseLoginActivity is left untouched, so callers need no type check
     * of their own.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof com.elvivan.lib_login.activity.BaseLoginActivity) {
            Object temp;
            BaseLoginActivity obj = (BaseLoginActivity) target;
            // Parsers run in list order, and a later non-null result overwrites an earlier one. If
            // the first parser returns true for "canBack" and the second returns null, the field
            // stays true. If the second returns false, the field ends false.
            for (AutowiredParser service : TheRouter.getParserList()) {

                // BaseLoginActivity.exitConfirmEnabled
                try {
                    temp = service.parse("boolean",target, new AutowiredItem("boolean", "canBack", 0, "", "com.elvivan.lib_login.activity.BaseLoginActivity", "mCanBack", false, "No desc."));
                    if (temp != null) {
                        obj.exitConfirmEnabled = (boolean) temp;
                    }
                } catch (Exception e) {
                    // Reached when a parser throws, or when a value of another type makes the
                    // unboxing cast fail. The field keeps its value and the remaining keys still
                    // run; the trace is printed only in debug mode.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }

                // BaseLoginActivity.sendLoginEvent
                try {
                    temp = service.parse("boolean",target, new AutowiredItem("boolean", "sendEventBus", 0, "", "com.elvivan.lib_login.activity.BaseLoginActivity", "mSendEventBus", false, "No desc."));
                    if (temp != null) {
                        obj.sendLoginEvent = (boolean) temp;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }

                // BaseLoginActivity.loginType
                try {
                    temp = service.parse("int",target, new AutowiredItem("int", "type", 0, "", "com.elvivan.lib_login.activity.BaseLoginActivity", "mType", false, "No desc."));
                    if (temp != null) {
                        obj.loginType = (int) temp;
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
