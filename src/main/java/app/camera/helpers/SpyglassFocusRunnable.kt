package app.camera.helpers

import android.util.Log
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity
import app.camera.h0_2

class SpyglassFocusRunnable(
    @JvmField public val `$focusResultFuture`: qg.a_2<*>,
    @JvmField public val `this$0`: SpyglassToolsActivity
) : Runnable {
    override fun run() {
        // Works like MagnifyFocusRunnable but targets SpyglassToolsActivity. Failures, including a
        // null focusView, are only logged.
        try {
            if ((`$focusResultFuture`.get() as h0_2).a) {
                `this$0`.focusView!!.d()
            } else {
                `this$0`.focusView!!.c()
            }
        } catch (e: Exception) {
            Log.e("CameraMagnifygActivity", e.toString())
        }
    }
}
