/*
 * Maps the brightness bar onto the activity window's screen brightness.
 */
package camerahelpers

import android.widget.SeekBar
import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity

/** The second camera's brightness bar (0..255): sets the window's screen brightness. */
class LightZoomListener(val activity: NewMtCameraMaginActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val lp = activity.window.attributes
        // 0 gives 0.0 and 255 gives 1.0, so 128 gives about 0.5.
        lp.screenBrightness = progress / 255f
        // Assigning the attributes back is what applies the change.
        activity.window.attributes = lp
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
