package app.camera.helpers

import android.util.Log
import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity
import qc.k_2
import app.camera.h0_2

/**
 * Runs one of two jobs chosen by kind. Kind 0 expects a qg.a_2 payload and a
 * NewMtCameraMaginActivity target; any other kind expects k_2.a_2 and k_2.
 */
class MtCameraTaskRunnable(
    @JvmField public val payload: Any?,
    @JvmField public val target: Any?,
    @JvmField public val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val focusResultFuture = payload as qg.a_2<*>
                val activity = target as NewMtCameraMaginActivity
                // Failures from get() or a null focusView are only logged.
                try {
                    if ((focusResultFuture.get() as h0_2).a) {
                        activity.focusView!!.d()
                    } else {
                        activity.focusView!!.c()
                    }
                } catch (e: Exception) {
                    Log.e("NewMtCameraMaginActivity", e.toString())
                }
            }
            else -> {
                val args = payload as k_2.a_2
                (target as k_2).f0(args.a, args.b)
            }
        }
    }
}
