package app.camera.helpers

import android.widget.Toast
import com.ralrobex.scanlibrary.camera.CardScanActivity
import ji.b_2
import ji.g_2

/**
 * Handles the camera and storage permission result for [CardScanActivity].
 */
class CardScanPermissionHandler(
    val activity: CardScanActivity
) : b_2 {

    /**
     * Scanning starts only when every requested permission was granted; partial grants are
     * ignored.
     */
    override fun b(permissions: List<String>, isAllGranted: Boolean) {
        if (isAllGranted) {
            activity.cameraPermissionGranted = true
            activity.startScan()
        }
    }

    /**
     * Any denial closes the activity; a permanent one also passes permissions to g_2.d.
     */
    override fun a(permissions: List<String>, never: Boolean) {
        if (never) {
            Toast.makeText(activity, "被永久拒绝授权，请手动授予存储权限！", 0).show()
            g_2.d(activity, permissions)
        } else {
            Toast.makeText(activity, "没有相机授权与本地存储权限授权，无法使用！", 0).show()
        }
        activity.finish()
    }
}
