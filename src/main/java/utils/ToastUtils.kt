package utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.blankj.utilcode.util.Utils

/** Short toasts through the application context, from any thread. */
object ToastUtils {
    @JvmStatic
    fun showToast(text: String) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show()
        }
    }
}
