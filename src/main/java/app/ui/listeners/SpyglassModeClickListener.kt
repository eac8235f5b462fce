package app.ui.listeners

import android.view.View
import androidx.camera.core.CameraSelector
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity

/** 描述: 模式切换的按钮 */
class SpyglassModeClickListener(val target: Any, val caseIndex: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> (target as ClickDelegateBase).onClick(v)
            else->{
                val activity = (target as SpyglassToolsActivity)
                // This toggles between the two lenses, and any value other than the back camera
                // becomes the back camera. The camera then restarts.
                activity.cameraSelector = if (CameraSelector.DEFAULT_BACK_CAMERA == activity.cameraSelector) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
                activity.startCamera()
            }
        }
    }
}
