/*
 * Fills a WebViewActivity's title and URL from route parameters by asking each registered
 * TheRouter parser for the "title" and "webUrl" keys and passing non-null results to the
 * activity's setters; any other target is ignored.
 */
package com.elvivan.lib_common_new.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class WebViewActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.2.4";

    public static final String TAG = "Created by jdoe, and APT Version is 1.2.4.";

    public static void autowiredInject(Object target) {
        if (target instanceof WebViewActivity) {
            WebViewActivity activity = (WebViewActivity) target;
            String tmpValue;
            // Every parser is tried in list order, so a later parser's non-null value overwrites
            // an earlier one, while a null result leaves the current value in place.
            for (AutowiredParser autowiredI : TheRouter.getParserList()) {
                try {
                    tmpValue = (String) autowiredI.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "title", 0, "", "com.elvivan.lib_common_new.activity.WebViewActivity", "mTitle", false, "No desc."));
                    if (tmpValue != null) {
                         activity.setTitleText(tmpValue);
                    }
                } catch (Exception e) {
                    // A failing parser only skips this one key and the loop goes on; the stack
                    // trace is printed only in debug mode.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    tmpValue = (String) autowiredI.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "webUrl", 0, "", "com.elvivan.lib_common_new.activity.WebViewActivity", "mUrl", false, "No desc."));
                    if (tmpValue != null) {
                         activity.setUrl(tmpValue);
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
