package app.camera.helpers

import android.util.Log
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import androidx.camera.core.FocusMeteringResult
import com.google.common.util.concurrent.ListenableFuture

class MagnifyFocusRunnable(
    @JvmField public val focusResultFuture: ListenableFuture<*>,
    @JvmField public val activity: NewCameraMagnifygActivity
) : Runnable {
    override fun run() {
        // Failures from get() or a null focusView are logged, not rethrown. Which branch runs
        // depends on the result's isFocusSuccessful.
        try {
            if ((focusResultFuture.get() as FocusMeteringResult).isFocusSuccessful) {
                activity.focusView!!.onFocusSuccess()
            } else {
                activity.focusView!!.onFocusFailed()
            }
        } catch (e: Exception) {
            Log.e("CameraMagnifygActivity", e.toString())
        }
    }
}
