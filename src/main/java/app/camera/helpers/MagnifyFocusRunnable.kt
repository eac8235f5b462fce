package app.camera.helpers

import android.util.Log
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import app.camera.h0_2

class MagnifyFocusRunnable(
    @JvmField public val `$focusResultFuture`: qg.a_2<*>,
    @JvmField public val `this$0`: NewCameraMagnifygActivity
) : Runnable {
    override fun run() {
        // Failures from get() or a null focusView are logged, not rethrown. Which branch runs
        // depends on the result's a.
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
