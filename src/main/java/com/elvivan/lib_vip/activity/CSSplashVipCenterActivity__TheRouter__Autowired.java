/*
 * Copies four string routing parameters into a CSSplashVipCenterActivity through TheRouter's
 * parser list: video_cover, video_url, vip_content and vip_image. For a target of that type,
 * autowiredInject asks each registered parser, in list order, for each key. Each non-null string
 * is assigned to an activity field, so a later parser's answer replaces an earlier one. Any key
 * with no answer leaves its field untouched. Other targets, including null, are ignored.
 */
package com.elvivan.lib_vip.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

@Keep
public class CSSplashVipCenterActivity__TheRouter__Autowired {
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    public static void autowiredInject(Object target) {
        if (target instanceof CSSplashVipCenterActivity) {
            CSSplashVipCenterActivity object = (CSSplashVipCenterActivity) target;
            // The loop is outer and the keys are inner. With two parsers, for example, each of the
            // four keys is parsed twice, and the second non-null result stays.
            for (com.therouter.router.interceptor.AutowiredParser provider : TheRouter.getParserList()) {
                // Per-field try: a failure skips only this field, and the trace prints only when
                // TheRouter.isDebug() is true.
                try {
                    // The value under key video_cover is stored in thumbUrl.
                    String value = (String) provider.parse("java.lang.String", object,
                            new AutowiredItem("java.lang.String", "video_cover", 0, "", "com.elvivan.lib_vip.activity.CSSplashVipCenterActivity", "mVideoCover", false, "No desc."));
                    if (value != null) {
                        object.thumbUrl = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The value under key video_url is stored in videoUrl.
                    String value = (String) provider.parse("java.lang.String", object,
                            new AutowiredItem("java.lang.String", "video_url", 0, "", "com.elvivan.lib_vip.activity.CSSplashVipCenterActivity", "mVideoUrl", false, "No desc."));
                    if (value != null) {
                        object.videoUrl = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The value under key vip_content is stored in priceText.
                    String value = (String) provider.parse("java.lang.String", object,
                            new AutowiredItem("java.lang.String", "vip_content", 0, "", "com.elvivan.lib_vip.activity.CSSplashVipCenterActivity", "mContent", false, "No desc."));
                    if (value != null) {
                        object.priceText = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The value under key vip_image is stored in imageUrl.
                    String value = (String) provider.parse("java.lang.String", object,
                            new AutowiredItem("java.lang.String", "vip_image", 0, "", "com.elvivan.lib_vip.activity.CSSplashVipCenterActivity", "mDesImage", false, "No desc."));
                    if (value != null) {
                        object.imageUrl = value;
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
