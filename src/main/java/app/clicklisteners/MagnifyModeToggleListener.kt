package app.clicklisteners

import android.view.View
import app.camera.DisplayMode
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity

class MagnifyModeToggleListener(val target: Any, val switchId: Int) :
        View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as ForwardingClickListener).onClick(v)
            else -> {
                val activity = target as NewCameraMagnifygActivity
                // Switch between the two display modes
                var mode = DisplayMode.DEFAULT
                // Only DEFAULT turns into ALTERNATE. Any other current mode, including a possible
                // third one, goes back to DEFAULT.
                if (mode == activity.lens) {
                    mode = DisplayMode.ALTERNATE
                }
                activity.lens = mode
                activity.applyLens()
            }
        }
    }
}
