package app.callbacks

class DelayedRunnable(val payload: Any?, val taskId: Int): Runnable {
    override fun run() {
        // Every task id runs a Function0 payload.
        when (taskId) {
            else -> (payload as Function0<*>).invoke()
        }
    }
}
