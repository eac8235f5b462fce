package app.clicklisteners

import android.view.View
import androidx.camera.core.CameraSelector
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity

class MagnifyModeToggleListener(val target: Any, val switchId: Int) :
        View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as ForwardingClickListener).onClick(v)
            else -> {
                val activity = target as NewCameraMagnifygActivity
                // Switch between the two lenses
                var mode = CameraSelector.DEFAULT_BACK_CAMERA
                // Only the back camera turns into the front one. Any other current lens, including a possible
                // third one, goes back to the back camera.
                if (mode == activity.lens) {
                    mode = CameraSelector.DEFAULT_FRONT_CAMERA
                }
                activity.lens = mode
                activity.applyLens()
            }
        }
    }
}
