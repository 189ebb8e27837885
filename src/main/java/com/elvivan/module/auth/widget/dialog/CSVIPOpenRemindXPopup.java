/*
 * Shows a centred prompt to open a VIP membership, with an image, a message, a close button and an
 * optional free-trial button. Each setter stores its value and then calls the matching refresh
 * method, which does nothing until onCreate has bound the views. onCreate then runs all four
 * refreshes, so values set before showing are applied at creation and values set later update the
 * views at once. Clicks go to a VipRemindClickListener, whose return value decides whether the
 * popup dismisses.
 */
package com.elvivan.module.auth.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.elvivan.lib_common_new.util.SwitchConfigManager;
import com.elvivan.module.auth.R;
import com.elvivan.module.auth.databinding.CsXpopupVipOpenRemindBinding;
import com.lxj.xpopup.core.CenterPopupView;

import me.charity.core.ext.ImageExtKt;

/**
 * ViP开通提醒
 * cs_xpopup_vip_open_remind.xml
 */
public class CSVIPOpenRemindXPopup extends CenterPopupView {
    /**
     * Null until onCreate. Every refresh method checks it, so setters can be called before the
     * popup is shown.
     */
    public CsXpopupVipOpenRemindBinding binding;
    public boolean showFree = false;
    public String remindContent;
    public String freeContent;
    public String remindImage;
    public VipRemindClickListener clickListener;


    public CSVIPOpenRemindXPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * With no listener set, a click does nothing and the popup stays open. The close and
     * free-trial handlers follow the same rule.
     */
    private void onOpenVipClick(View v) {
        if (clickListener != null) {
            if (clickListener.onOpenVip()) {
                dismiss();
            }
        }
    }

    private void onCloseClick(View v) {
        if (clickListener != null) {
            if (clickListener.onClose()) {
                dismiss();
            }
        }
    }

    public final void onFreeTrialClick(View v) {
        if (clickListener != null) {
            if (clickListener.onFreeTrial()) {
                dismiss();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binding = CsXpopupVipOpenRemindBinding.bind(getPopupImplView());

        //刷新内容
        refreshRemindImage();
        refreshRemindContent();
        refreshFreeContent();
        refreshFreeVisibility();

        binding.openVipButton.setOnClickListener(this::onOpenVipClick);
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.freeTrialButton.setOnClickListener(this::onFreeTrialClick);
    }

    public void setFreeContent(String freeContent) {
        this.freeContent = freeContent;
        refreshFreeContent();
    }

    public final void refreshFreeContent() {
        // When StringUtils.isEmpty(freeContent) is true, the button keeps the text it already has.
        if (binding != null && !StringUtils.isEmpty(freeContent)) {
            binding.freeTrialButton.setText(freeContent);
        }
    }


    public void setRemindContent(String remindContent) {
        this.remindContent = remindContent;
        refreshRemindContent();
    }


    public final void refreshRemindContent() {
        // A null or empty remindContent leaves the layout's existing text in place, just as
        // refreshFreeContent does for the button.
        if (binding != null && !StringUtils.isEmpty(remindContent)) {
            binding.remindContentText.setText(remindContent);
        }
    }


    public void setRemindImage(String imgUrl) {
        this.remindImage = imgUrl;
        refreshRemindImage();
    }

    public final void refreshRemindImage() {
        if (binding == null) {//视图还未初始化
            return;
        }

        // Uses the bundled cs_ic_vip_open_remind image when StringUtils.isEmpty(remindImage) is true.
        if (StringUtils.isEmpty(remindImage)) {
            ImageExtKt.loadImage(binding.remindImageView, R.mipmap.cs_ic_vip_open_remind);
        } else {
            ImageExtKt.loadImage(binding.remindImageView, remindImage);
        }
    }


    public void setShowFree(boolean showFree) {
        this.showFree = showFree;
        refreshFreeVisibility();
    }

    public final void refreshFreeVisibility() {
        if (binding == null) {//视图还未初始化
            return;
        }

        // The free-trial button shows only when showFree is true and the app-wide ad switch is
        // also on. For example, showFree true with ads off leaves it GONE, taking no layout space.
        if (showFree && SwitchConfigManager.isAppADShow()) {
            binding.freeTrialButton.setVisibility(VISIBLE);
        } else {
            binding.freeTrialButton.setVisibility(GONE);
        }

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.cs_xpopup_vip_open_remind;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }

    public void setOnVIPRemindClickListener(VipRemindClickListener onVIPRemindClickListener) {
        this.clickListener = onVIPRemindClickListener;
    }

    /**
     * All three callbacks default to true, so a listener that overrides only onOpenVip still lets
     * close and free-trial clicks dismiss the popup.
     */
    public interface VipRemindClickListener {
        /**
         * 点击开通VIP的回调
         * @return 收否处理点击事件，比如点击后是否关闭弹窗
         */
        default boolean onOpenVip() {
            return true;
        }

        default boolean onClose() {
            return true;
        }

        default boolean onFreeTrial() {
            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listener reference once the popup is destroyed.
        setOnVIPRemindClickListener(null);
    }
}
