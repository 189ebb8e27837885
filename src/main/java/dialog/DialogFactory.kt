package dialog

/**
 * Single place the base screens get their loading dialog from.
 */
class DialogFactory private constructor() {

    fun createLoadingDialog(): LoadingDialog = LoadingDialog()

    companion object {
        private val INSTANCE = DialogFactory()

        @JvmStatic
        fun instance(): DialogFactory = INSTANCE
    }
}
