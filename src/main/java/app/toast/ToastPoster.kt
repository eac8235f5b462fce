package app.toast

import android.os.Handler
import android.os.Looper

/** Runs toast tasks on the main thread. */
object ToastPoster {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: ToastTask) {
        handler.post(task)
    }
}
