package com.elvivan.lib_vip.activity;

import androidx.annotation.Keep;

import com.therouter.i_2;
import com.therouter.router.c_2;

@Keep
public class CSSplashVipCenterActivity__TheRouter__Autowired {
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    /**
     * Does nothing unless target is a CSSplashVipCenterActivity. All four fields are String keys,
     * each queried from every provider. Nulls are skipped, and the last non-null value wins.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof CSSplashVipCenterActivity) {
            CSSplashVipCenterActivity object = (CSSplashVipCenterActivity) target;
            for (ag.a_2 provider : i_2.k()) {
                // Per-field try: a failure skips only this field, and the trace prints only when
                // i_2.s() is true.
                try {
                    // Key "video_cover" fills thumbUrl.
                    String value = (String) provider.a("java.lang.String", object,
                            new c_2("java.lang.String", "video_cover", 0, "", "com.elvivan.lib_vip.activity.CSSplashVipCenterActivity", "mVideoCover", false, "No desc."));
                    if (value != null) {
                        object.thumbUrl = value;
                    }
                } catch (Exception e) {
                    if (i_2.s()) {
                        e.printStackTrace();
                    }
                }
                try {
                    String value = (String) provider.a("java.lang.String", object,
                            new c_2("java.lang.String", "video_url", 0, "", "com.elvivan.lib_vip.activity.CSSplashVipCenterActivity", "mVideoUrl", false, "No desc."));
                    if (value != null) {
                        object.videoUrl = value;
                    }
                } catch (Exception e) {
                    if (i_2.s()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Key "vip_content" fills priceText.
                    String value = (String) provider.a("java.lang.String", object,
                            new c_2("java.lang.String", "vip_content", 0, "", "com.elvivan.lib_vip.activity.CSSplashVipCenterActivity", "mContent", false, "No desc."));
                    if (value != null) {
                        object.priceText = value;
                    }
                } catch (Exception e) {
                    if (i_2.s()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Key "vip_image" fills imageUrl.
                    String value = (String) provider.a("java.lang.String", object,
                            new c_2("java.lang.String", "vip_image", 0, "", "com.elvivan.lib_vip.activity.CSSplashVipCenterActivity", "mDesImage", false, "No desc."));
                    if (value != null) {
                        object.imageUrl = value;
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
