/*
 * Reacts to the result of a permission request for the activity. Only a full grant marks the
 * activity as granted and starts the camera. Any denial shows a toast and finishes the activity,
 * and a permanent denial also opens the permission settings page. Alerts are hidden before either
 * outcome.
 */
package app.camera.helpers

import android.widget.Toast
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tapadoo.alerter.Alerter

/**
 * Handles the camera and storage permission result for [NewCameraMagnifygActivity].
 */
class CameraPermissionHandler(
    val activity : NewCameraMagnifygActivity
) : OnPermissionCallback {


    override fun onDenied(permissions: List<String>, permanentlyDenied: Boolean) {
            // The flag is set on every denial, permanent or not, before the branch runs.
            this.activity.permanentlyDenied = true
            if (permanentlyDenied) {
                hideAlerts()
                Toast.makeText(this.activity, "被永久拒绝授权，请手动授予存储权限！", Toast.LENGTH_SHORT).show()
                // Permanent denial also opens the permission settings page.
                XXPermissions.startPermissionActivity(this.activity, permissions)
            } else {
                hideAlerts()
                Toast.makeText(this.activity, "没有相机授权与本地存储权限授权，无法使用！", Toast.LENGTH_SHORT).show()
            }
            this.activity.finish()
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        // A partial grant does nothing here, so the activity stays open without the camera
        // started.
        if (allGranted) {
            hideAlerts()
            this.activity.granted = true
            this.activity.startCamera()
        }
    }

    // Hides every alert view attached to the decor view.
    private fun hideAlerts() {
        Alerter.hide()
    }
}
