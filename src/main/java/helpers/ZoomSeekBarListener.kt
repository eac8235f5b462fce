package helpers

import android.widget.SeekBar
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity

/** The telescope's zoom bar: its position is the camera's linear zoom. */
class ZoomSeekBarListener(val activity: SpyglassToolsActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        activity.cameraControl?.setLinearZoom(progress / seekBar.max.toFloat())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
