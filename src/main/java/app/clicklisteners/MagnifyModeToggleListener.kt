package app.clicklisteners

import android.view.View
import app.camera.DisplayMode
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity

class MagnifyModeToggleListener(val `$handler`: Any, val `$id`: Int) :
        View.OnClickListener {

    override fun onClick(v: View) {
        when (`$id`) {
            0 -> (`$handler` as app.clicklisteners.ForwardingClickListener).onClick(v)
            else -> {
                val activity = `$handler` as NewCameraMagnifygActivity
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
