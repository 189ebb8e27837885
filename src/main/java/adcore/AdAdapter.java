/*
 * A single-method contract that reports the non-null name of the ad's platform.
 */
package adcore;

import androidx.annotation.NonNull;

/**
 * 广告平台适配器：说明广告来自哪个平台。
 */
public interface AdAdapter {
    @NonNull
    String getAdPlatform();
}
