package camerahelpers

import android.widget.SeekBar
import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity

/** The second camera's zoom bar: its position is the camera's linear zoom. */
class LinearZoomListener(val activity: NewMtCameraMaginActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        activity.cameraControl?.setLinearZoom(progress / seekBar.max.toFloat())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
