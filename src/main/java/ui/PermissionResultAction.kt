package ui

/**
 * Hands a permission result to its host when run.
 */
class PermissionResultAction(val host: ResultHost, val granted: Boolean) : () -> Unit {
    override fun invoke() {
        host.onPermissionResult(granted)
    }
}
