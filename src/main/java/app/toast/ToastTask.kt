package app.toast

import android.widget.Toast
import com.blankj.utilcode.util.Utils

/** Shows [text] as a toast; [duration] is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). */
class ToastTask(val text: String, val duration: Int) : Runnable {
    override fun run() {
        Toast.makeText(Utils.getApp(), text, duration).show()
    }
}
