package toolkit

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/** Checks or requests storage access, then lets the callback open its picker or show a hint. */
object ActivityLauncher {

    class Request {
        interface Callback {
            /** Called once storage access is granted (the callers open their picker here). */
            fun requestPermission()

            /** Called when storage access is denied. */
            fun showPermissionHint()
        }
    }

    @JvmStatic
    fun launch(activity: Activity, callback: Request.Callback) {
        val permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> listOf(Manifest.permission.READ_MEDIA_IMAGES)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            else -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        PermissionX.init(activity as FragmentActivity).permissions(permissions).request { allGranted, _, _ ->
            if (allGranted) callback.requestPermission() else callback.showPermissionHint()
        }
    }
}
