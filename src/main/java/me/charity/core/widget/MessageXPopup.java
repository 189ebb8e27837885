/*
 * Shows a centred popup with a title, body text, a cancel button and a submit button, using a
 * layout that the popup library inflates. Callers set the texts, the listener, cancel visibility
 * and button styling through public fields or setters. Values stored before onCreate are applied
 * when it binds the views, and once binding exists the setters push changes straight to the views.
 * Either button calls the listener and then dismisses the popup, and onDestroy clears the
 * listener.
 */
package me.charity.core.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.noober.background.drawable.DrawableCreator;

import com.elvivan.module.common_new.R;
import me.charity.core.databinding.CsXpopupMessageBinding;

/***
 * 一个简单的弹窗，包括标题+确定+取消
 *
 */
public class MessageXPopup extends CenterPopupView {

    /**
     * 消息标题字符串
     */
    public String messageTitle;

    /**
     * 消息的内容字符串
     */
    public String messageContent;

    /**
     * 取消按钮的文字字符串
     */
    public String cancelContent;

    /**
     * 提交(确定)按钮的文字字符串
     */
    public String submitContent;

    /**
     * This is null until onCreate binds the inflated layout, so any setter called before then only
     * stores its value.
     */
    public CsXpopupMessageBinding binding;

    /**
     * 点击事件的监听器
     */
    public MessageClickListener clickListener;

    /**
     * 取消按钮的显示样式
     */
    public Drawable cancelDrawable;

    /**
     * 提交按钮的显示样式
     */
    public Drawable submitDrawable;

    /**
     * 提交按钮是否聚焦显示
     */
    public boolean focusSubmit = true;

    /**
     * 取消按钮是否显示
     */
    public boolean cancelVisible = true;

    public MessageXPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        // The popup library inflates this layout, and onCreate binds it through the generated
        // binding.
        return R.layout.cs_xpopup_message;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener means the destroyed popup no longer holds the caller's object.
        setOnMessageClickListener(null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binding = CsXpopupMessageBinding.bind(getPopupImplView());
        // A field for which StringUtils.isEmpty is true leaves the layout's own text in place.
        if (!StringUtils.isEmpty(messageTitle)) {
            binding.messageTitle.setText(messageTitle);
        }

        if (!StringUtils.isEmpty(messageContent)) {
            binding.messageContent.setText(messageContent);
        }

        if (!StringUtils.isEmpty(cancelContent)) {
            binding.messageCancel.setText(cancelContent);
        }

        if (!StringUtils.isEmpty(submitContent)) {
            binding.messageSubmit.setText(submitContent);
        }

        // The handlers read clickListener when a click happens, so a listener set after creation
        // still receives clicks.
        binding.messageCancel.setOnClickListener(view -> onCancelClicked(view));
        binding.messageSubmit.setOnClickListener(view -> onSubmitClicked(view));
        // This applies a cancelVisible value set before creation; later changes go through
        // setCancelShow.
        binding.messageCancel.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        // This runs last, so the built drawables and colours replace whatever backgrounds and text
        // colours the layout declares.
        updateButtonStyles();
    }

    private void onCancelClicked(View v) {
        if (clickListener != null) {
            // onCancel has an empty default, so a listener that implements only onSubmit is safe
            // to call here.
            clickListener.onCancel();
        }
        // Dismissal happens whether or not a listener is set, and only after the callback returns.
        dismiss();
    }

    private void onSubmitClicked(View v) {
        if (clickListener != null) {
            clickListener.onSubmit();
        }
        dismiss();
    }

    /**
     * 更新按钮的显示
     */
    public final void updateButtonStyles() {
        // Before F() there are no views, so this returns without building drawables. F() calls
        // this method after binding, so styles stored earlier are applied then.
        if (binding == null) {
            return;
        }
        // The default drawables are built once and kept in the fields, so later calls reuse them
        // and a drawable the caller set is kept as it is.
        if (cancelDrawable == null) {
            cancelDrawable = new DrawableCreator.Builder()
                    .setCornersRadius(getContext().getResources().getDimension(R.dimen.dp_22))
                    .setSolidColor(ColorUtils.getColor(R.color.c_f5f6fa))
                    .build();
        }

        if (submitDrawable == null) {
            submitDrawable = new DrawableCreator.Builder()
                    .setCornersRadius(getContext().getResources().getDimension(R.dimen.dp_22))
                    .setSolidColor(ColorUtils.getColor(R.color.c_3799FF))
                    .build();
        }

        // When focusSubmit is true, submit gets submitDrawable with white text and cancel gets
        // cancelDrawable with grey text.
        if (focusSubmit) {
            binding.messageCancel.setBackgroundDrawable(cancelDrawable);
            binding.messageSubmit.setBackgroundDrawable(submitDrawable);
            binding.messageCancel.setTextColor(ColorUtils.getColor(R.color.c_666666));
            binding.messageSubmit.setTextColor(ColorUtils.getColor(R.color.white));
        } else {
            // When focusSubmit is false, only which view gets which drawable and text colour
            // changes; the two fields keep their values, so switching back restores the first
            // look.
            binding.messageCancel.setBackgroundDrawable(submitDrawable);
            binding.messageSubmit.setBackgroundDrawable(cancelDrawable);
            binding.messageCancel.setTextColor(ColorUtils.getColor(R.color.white));
            binding.messageSubmit.setTextColor(ColorUtils.getColor(R.color.c_666666));
        }
    }

    /**
     * 设置是否聚焦显示提交按钮
     *
     * @param focusSubmit 是否聚焦显示提交按钮
     */
    public void setFocusButtonColor(boolean focusSubmit) {
        this.focusSubmit = focusSubmit;
        // When the popup is bound, the styles are re-applied at once; before that only the flag is
        // stored, and onCreate then uses it.
        updateButtonStyles();
    }

    /**
     * 设置对话框的内容
     *
     * @param title         标题
     * @param content       内容
     * @param cancelContent 取消的文字
     * @param submitContent 提交的文字
     */
    public void setDialogContent(String title, String content, String cancelContent, String submitContent) {
        // Each setter stores its argument even when StringUtils.isEmpty is true for it; in that case the bound
        // view keeps its current text.
        setMessageTitle(title);
        setMessageContent(content);
        setCancelContent(cancelContent);
        setSubmitContent(submitContent);
    }

    /**
     * 设置标题消息的内容
     *
     * @param title 标题
     */
    public void setMessageTitle(String title) {
        // The value is stored first so that onCreate can apply it if the view is not bound yet.
        messageTitle = title;
        // An empty title is stored but not shown, so the view keeps its previous text instead of
        // going blank.
        if (!StringUtils.isEmpty(title)) {
            if (binding != null) {
                binding.messageTitle.setText(messageTitle);
            }
        }
    }

    /**
     * 设置消息内容
     *
     * @param content 内容
     */
    public void setMessageContent(String content) {
        messageContent = content;
        // An empty content follows the same rule and leaves the current text in place.
        if (!StringUtils.isEmpty(content)) {
            if (binding != null) {
                binding.messageContent.setText(messageContent);
            }
        }
    }

    /**
     * 设置取消按钮的文字
     *
     * @param cancelContent 取消按钮的文字
     */
    public void setCancelContent(String cancelContent) {
        this.cancelContent = cancelContent;
        if (!StringUtils.isEmpty(cancelContent)) {
            if (binding != null) {
                binding.messageCancel.setText(this.cancelContent);
            }
        }
    }

    /**
     * 设置提交按钮的文字
     *
     * @param submitContent 提交按钮的文字
     */
    public void setSubmitContent(String submitContent) {
        this.submitContent = submitContent;
        if (!StringUtils.isEmpty(submitContent)) {
            if (binding != null) {
                binding.messageSubmit.setText(this.submitContent);
            }
        }
    }

    /**
     * 强制设置取消按钮的显示模式
     *
     * @param cancelVisible 取消按钮的显示模式
     */
    public void setCancelShow(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
        // Unlike the text setters, this pushes both true and false to the view.
        if (binding != null) {
            binding.messageCancel.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置点击事件的监听
     *
     * @param clickListener 点击事件的监听
     */
    public void setOnMessageClickListener(MessageClickListener clickListener) {
        // Because the click handlers read this field when clicked, a new listener takes effect
        // from the next click, even while the popup is showing.
        this.clickListener = clickListener;
    }

    public interface MessageClickListener {

        /**
         * This is the one method every listener must implement, and the submit button calls it
         * whenever a listener is set.
         */
        void onSubmit();

        default void onCancel() {
        }
    }
}
