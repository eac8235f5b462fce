package ui

/**
 * Tells its host that an activity result arrived when run.
 */
class ActivityResultAction(val host: ResultHost) : () -> Unit {
    override fun invoke() {
        host.onActivityResult()
    }
}
