/*
 * Once a focus future completes, reports its outcome to the activity's focus indicator as success
 * or failure.
 */
package app.camera.helpers

import android.util.Log
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity
import androidx.camera.core.FocusMeteringResult
import com.google.common.util.concurrent.ListenableFuture

class SpyglassFocusRunnable(
    @JvmField public val focusResultFuture: ListenableFuture<*>,
    @JvmField public val activity: SpyglassToolsActivity
) : Runnable {
    override fun run() {
        // Exceptions from get(), from the cast or from a null focusView are caught and only
        // logged.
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
