package app.camera.helpers

import android.widget.Toast
import com.ralrobex.scanlibrary.camera.CardScanActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Handles the camera and storage permission result for [CardScanActivity].
 */
class CardScanPermissionHandler(
    val activity: CardScanActivity
) : OnPermissionCallback {

    /**
     * Scanning starts only when every requested permission was granted; partial grants are
     * ignored.
     */
    override fun onGranted(permissions: List<String>, isAllGranted: Boolean) {
        if (isAllGranted) {
            activity.cameraPermissionGranted = true
            activity.startScan()
        }
    }

    /**
     * Any denial closes the activity; a permanent one also opens the permission settings page.
     */
    override fun onDenied(permissions: List<String>, never: Boolean) {
        if (never) {
            Toast.makeText(activity, "被永久拒绝授权，请手动授予存储权限！", Toast.LENGTH_SHORT).show()
            XXPermissions.startPermissionActivity(activity, permissions)
        } else {
            Toast.makeText(activity, "没有相机授权与本地存储权限授权，无法使用！", Toast.LENGTH_SHORT).show()
        }
        activity.finish()
    }
}
