/*
 * Wraps one NativeFeedsData ad from the ad library as a mediation custom native ad, so the
 * mediation layer can render and track it like its own ads. The constructor copies price, texts
 * and image data into the base class once. It picks an image mode from the material type and, when
 * a video view exists, relays playback events to the base class video callbacks. registerView
 * first lets the base class register the views, then hands the same container and clickable views
 * to feedsData, whose click and impression events come back as callAdClick and callAdShow.
 */
package app.ads.feeds;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.jiaads.advista.mob.ad.self.NativeAdEventListener;
import com.jiaads.advista.mob.ad.self.NativeFeedsData;
import com.jiaads.advista.mob.ad.self.NativeVideoViewListener;

import java.util.ArrayList;
import java.util.List;

public class FeedNativeAd extends MediationCustomNativeAd {

    public Context context;

    public NativeFeedsData feedsData;

    public FeedNativeAd(Context context, NativeFeedsData feedsData) {
        this.context = context;
        this.feedsData = feedsData;
        // The eCPM is reported as the bidding price so the mediation layer can compare this ad
        // with others; feedsData must be non-null, since it is read here without a check.
        setBiddingPrice(feedsData.getECPM());
        setActionText(feedsData.getCtaText());
        setDescription(feedsData.getDesc());
        setIconUrl(feedsData.getIconUrl());
        setTitle(feedsData.getTitle());
        setInteractionType(3);
        setExpressAd(false);
        // Material type 0 maps to image mode 3 and type 1 to mode 5, both with the main image URL
        // and size; any other type gets mode -1 and no image fields at all.
        if (feedsData.getMaterialType() == 0) {
            setAdImageMode(3);
            setImageUrl(feedsData.getImageUrl());
            setImageHeight(feedsData.getMainImageHeight());
            setImageWidth(feedsData.getMainImageWidth());
        } else if (feedsData.getMaterialType() == 1) {
            setAdImageMode(5);
            setImageUrl(feedsData.getImageUrl());
            setImageHeight(feedsData.getMainImageHeight());
            setImageWidth(feedsData.getMainImageWidth());
        } else {
            setAdImageMode(-1);
        }

        // 监听视频变化
        if (feedsData.getNmApAdVideo() != null) {
            feedsData.getNmApAdVideo().setVideoViewListener(new NativeVideoViewListener() {
                @Override
                public void a() {
                    callVideoCompleted();
                }

                @Override
                public void b(int i) {
                    callVideoError(i, "");
                }

                // Callbacks c, f and i are left empty, so those events reach no mediation
                // callback.
                @Override
                public void c() {
                }

                @Override
                public void d() {
                    callVideoPause();
                }

                @Override
                public void e(double v) {
                    // Progress is read from the video view's current position and duration, not
                    // from the double passed in.
                    callVideoProgressUpdate(getFeedsData(FeedNativeAd.this).getNmApAdVideo().getVideoCurrentPosition(), getFeedsData(FeedNativeAd.this).getNmApAdVideo().getVideoDuration());
                }

                @Override
                public void f() {
                }

                @Override
                public void g() {
                    callVideoResume();
                }

                @Override
                public void h() {
                    callVideoStart();
                }

                @Override
                public void i() {
                }
            });
        }
    }

    public static NativeFeedsData getFeedsData(FeedNativeAd ad) {
        return ad.feedsData;
    }

    public String getAdVideoUrl() {
        return feedsData.getVideoUrl();
    }

    public View getAdVideoView() {
        return feedsData != null ? feedsData.getNmApAdVideo() : null;
    }

    public void registerView(@Nullable Activity activity, @Nullable ViewGroup viewGroup, @Nullable List<View> list, @Nullable List<View> list1, @Nullable List<View> list2, @Nullable MediationViewBinder mediationViewBinder) {
        super.registerView(activity, viewGroup, list, list1, list2, mediationViewBinder);

        // The clickable-view list is cast to ArrayList, so callers must pass an ArrayList or null;
        // any other List type throws ClassCastException here.
        feedsData.registerSelfRenderViews(activity, viewGroup, (ArrayList<View>) list, new NativeAdEventListener() {
            @Override
            public void a() {
                callAdClick();
            }

            @Override
            public void b() {
                callAdShow();
            }

            // Errors reported by the ad library are dropped and not forwarded to the mediation
            // layer.
            @Override
            public void c(int i, String s) {

            }
        });

    }
}
