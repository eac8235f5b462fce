package app.camera.helpers

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import com.tapadoo.alerter.Alert
import ji.b_2
import ji.g_2
import java.lang.ref.WeakReference
import v3.w0_2

/**
 * Handles the camera and storage permission result for [NewCameraMagnifygActivity].
 */
class CameraPermissionHandler(
    val activity : NewCameraMagnifygActivity
) : b_2 {


    /**
     * Any denial always finishes the activity after the toast, whether or not the denial is
     * permanent.
     */
    override fun a(permissions: List<String>, permanentlyDenied: Boolean) {
            this.activity.permanentlyDenied = true
            if (permanentlyDenied) {
                hideAlerts()
                Toast.makeText(this.activity, "被永久拒绝授权，请手动授予存储权限！", 0).show()
                // Permanent denial also passes the denied permissions to g_2.d.
                g_2.d(this.activity, permissions)
            } else {
                hideAlerts()
                Toast.makeText(this.activity, "没有相机授权与本地存储权限授权，无法使用！", 0).show()
            }
            this.activity.finish()
    }

    /**
     * Nothing happens on a partial grant; granted is set before the camera starts.
     */
    override fun b(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            hideAlerts()
            this.activity.granted = true
            this.activity.startCamera()
        }
    }

    // Fades out every alert view attached to the stored decor view.
    private fun hideAlerts() {
        // The view group is held weakly; if it is gone, no alert is touched.
        val decorView: WeakReference<ViewGroup>? = xj.g_2.b
        decorView?.get()?.let { group ->
            val childCount = group.childCount
            for (i in 0..childCount) {
                val alert = if (group.getChildAt(i) is Alert) group.getChildAt(i) as Alert else null
                if (alert != null && alert.windowToken != null) {
                    val animator: w0_2 = v3.i0_2.b(alert)
                    // The end action is attached only while the animator still references its
                    // view.
                    animator.a(0.0f)
                    val endAction = xj.f_2(alert)
                    val view: View? = animator.a.get()
                    view?.animate()?.withEndAction(endAction)
                }
            }
        }
    }
}
