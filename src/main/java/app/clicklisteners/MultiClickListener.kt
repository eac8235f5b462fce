/*
 * Click listener with three actions chosen by switchId: 0 forwards to an ActionClickHandler, 1
 * finishes a PicFeedBackActivity, and any other value switches a NewMtCameraMaginActivity between
 * the default front and back cameras and then calls startCamera.
 */
package app.clicklisteners

import android.view.View
import androidx.camera.core.CameraSelector
import com.ralrobex.pic_toolslibrary.PicFeedBackActivity
import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity

class MultiClickListener(
    val target: Any,
    val switchId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as ActionClickHandler).onClick(v)
            1 -> {
                val activity = target as PicFeedBackActivity
                activity.finish()
            }
            else -> {
                val activity = target as NewMtCameraMaginActivity
                // Any selector other than the back camera switches to the back camera.
                activity.cameraSelector =
                    if (CameraSelector.DEFAULT_BACK_CAMERA == activity.cameraSelector) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
                // The new selector is already assigned by the time startCamera runs.
                activity.startCamera()
            }
        }
    }
}
