/*
 * Dismisses the activity's loading dialog if one exists, then shows the received message in a
 * short toast.
 */
package app.camera.helpers

import android.widget.Toast
import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity

class ErrorToastLambda(@JvmField val activity: NewMtCameraMaginActivity) : (Any?) -> Unit {
    override fun invoke(msgObj: Any?) {
        val msg = msgObj as String?
        activity.loadingDialog?.dismiss()
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }
}
