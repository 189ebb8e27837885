/*
 * A two-button confirmation dialog that keeps its title, message and button labels in fields and
 * pushes them into the view binding. Setters may run before or after the popup is created. Before
 * creation the binding is null, so the update calls only store values, and onCreate then binds the
 * layout and replays every stored value. A click on either button hands the matching stored
 * callback to dismissWith, and destroying the popup drops both callbacks.
 */
package com.elvivan.module.common.popup

import android.content.Context
import android.view.View

import com.flyjingfish.android_aop_core.annotations.SingleClick
import com.elvivan.module.common.R
import com.elvivan.module.common.databinding.PopupPaMessageConfirmBinding

/**
 * 通用对话框
 */
class MessageConfirmPopup(context: Context) : BaseCenterPopup(context), View.OnClickListener {

    /**
     * This stays null until onCreate binds the layout. Every update method uses safe calls on it,
     * so earlier calls are harmless.
     */
    private var binding: PopupPaMessageConfirmBinding? = null

    private var messageTitle: String? = null
    private var messageContent: String? = null
    private var leftButtonContent: String? = null
    private var rightButtonContent: String? = null

    override fun getImplLayoutId(): Int = R.layout.popup_pa_message_confirm

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    override fun onCreate() {
        super.onCreate()
        // Binds to popupImplView, the view inflated from getImplLayoutId.
        val binding = PopupPaMessageConfirmBinding.bind(popupImplView)
        binding.apply {
            popupCancel.setOnClickListener(this@MessageConfirmPopup)
            popupConfirm.setOnClickListener(this@MessageConfirmPopup)
        }
        // The field must be set before the replays below, since the update methods read the field
        // rather than the local.
        this.binding = binding
        updateTitleText()
        updateMessageText()
        updateLeftButtonText()
        updateRightButtonText()
        // This applies focusButton, which defaults to true, so the cancel button starts out
        // selected.
        updateButtonSelection()
    }

    fun setContents(
        title: String,
        message: String,
        leftButtonContent: String,
        rightButtonContent: String,
    ) {
        // All four values are replaced before any refresh. The button selection is left untouched.
        messageTitle = title
        messageContent = message
        this.leftButtonContent = leftButtonContent
        this.rightButtonContent = rightButtonContent

        updateTitleText()
        updateMessageText()
        updateLeftButtonText()
        updateRightButtonText()
    }

    fun setMessageTitle(title: String) {
        messageTitle = title
        updateTitleText()
    }

    fun setMessageContent(message: String) {
        messageContent = message
        updateMessageText()
    }

    fun setLeftButtonContent(leftButtonContent: String) {
        this.leftButtonContent = leftButtonContent
        updateLeftButtonText()
    }

    fun setRightButtonContent(rightButtonContent: String) {
        this.rightButtonContent = rightButtonContent
        updateRightButtonText()
    }

    private var leftButtonAction: (() -> Unit)? = null
    private var rightButtonAction: (() -> Unit)? = null
    /**
     * True selects the left (cancel) button and false selects the right (confirm) one, so exactly
     * one of the two is ever marked selected.
     */
    private var focusButton = true // 初始选中左侧按钮

    fun setFocusButton(left: Boolean) {
        focusButton = left
        updateButtonSelection()
    }

    private fun updateButtonSelection() {
        binding?.apply {
            popupCancel.isSelected = focusButton
            popupConfirm.isSelected = !focusButton
        }
    }

    fun setOnLeftButtonClickListener(block: () -> Unit) {
        this.leftButtonAction = block
    }

    fun setOnRightButtonClickListener(block: () -> Unit) {
        this.rightButtonAction = block
    }

    /**
     * A null title leaves whatever text the layout already shows. The same holds for the three
     * update methods below.
     */
    fun updateTitleText() {
        messageTitle?.let { title ->
            binding?.popupTitle?.text = title
        }
    }

    fun updateMessageText() {
        messageContent?.let { content ->
            binding?.popupMessage?.text = content
        }
    }

    fun updateLeftButtonText() {
        leftButtonContent?.let { content ->
            binding?.popupCancel?.text = content
        }
    }

    fun updateRightButtonText() {
        rightButtonContent?.let { content ->
            binding?.popupConfirm?.text = content
        }
    }

    @SingleClick
    override fun onClick(view: View?) {
        // Clicks are routed by view id, and clicks from any other id are ignored.
        when (view?.id) {
            // The left button is the popup_cancel view, so leftButtonAction is paired with it even
            // though the label text can be anything.
            R.id.popup_cancel -> dismissWith { leftButtonAction?.invoke() }
            R.id.popup_confirm -> dismissWith { rightButtonAction?.invoke() }
        }
    }

    /**
     * Clearing the lambdas means the destroyed popup no longer references them or anything they
     * capture.
     */
    override fun onDestroy() {
        super.onDestroy()
        leftButtonAction = null
        rightButtonAction = null
    }
}
