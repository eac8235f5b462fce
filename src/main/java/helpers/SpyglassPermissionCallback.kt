package helpers

import android.widget.Toast
import com.hjq.permissions.OnPermissionCallback
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity

/**
 * Result of the telescope's camera and storage permission request: a full grant is stored and
 * starts the camera; a denial is stored and closes the screen.
 */
class SpyglassPermissionCallback(val activity: SpyglassToolsActivity) : OnPermissionCallback {

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            activity.hasGetPermission = true
            activity.startCamera()
        }
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        activity.hasRefusePermission = true
        Toast.makeText(activity, "没有相机授权与本地存储权限授权，无法使用！", Toast.LENGTH_SHORT).show()
        activity.finish()
    }
}
