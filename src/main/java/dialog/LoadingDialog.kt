package dialog

import android.app.Activity

/**
 * Loading dialog handed out by [DialogFactory]: shows [app.widget.LoadingDialog] over the given
 * activity with a message, and dismisses it again.
 */
class LoadingDialog {

    private var dialog: app.widget.LoadingDialog? = null

    /**
     * Reuses the dialog while the activity stays the same; a finishing activity shows nothing.
     */
    fun show(activity: Activity, message: String?, cancelable: Boolean) {
        if (activity.isFinishing) return
        val current = dialog?.takeIf { it.ownerActivity === activity }
            ?: app.widget.LoadingDialog(activity).also {
                it.setOwnerActivity(activity)
                dialog = it
            }
        current.setMessage(message)
        current.setCancelable(cancelable)
        if (!current.isShowing) current.show()
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }
}
