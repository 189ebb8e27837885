package installer

/** Hands the package installer's final session status (PackageInstaller.STATUS_*) to whoever listens. */
object InstallStatusNotifier {
    var listener: ((Int) -> Unit)? = null

    fun notifyStatus(status: Int) {
        listener?.invoke(status)
    }
}
