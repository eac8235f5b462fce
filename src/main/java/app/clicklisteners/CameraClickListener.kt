/*
 * Routes each click by switchId: 0 hands it to a DelegatingClickListener, 1 opens the settings
 * screen from the tools main screen, and any other id steps the flash mode of the magnifier camera
 * screen, swaps its button icon, then applies the mode.
 */
package app.clicklisteners

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import com.ralrobex.pic_toolslibrary.PicToolsMainActivity
import com.ralrobex.pic_toolslibrary.PicToolsSettingActivity
import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity
import com.jyhy.qitubaihuajieyashi.R

/**
 * One class serves several buttons. switchId picks the branch and fixes what target must be, so a
 * mismatched pair throws ClassCastException on click.
 */
class CameraClickListener(val target: Any, val switchId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as DelegatingClickListener).onClick(v)
            1 -> {
                val activity = target as PicToolsMainActivity
                activity.startActivity(Intent(activity, PicToolsSettingActivity::class.java))
            }
            else -> {
                val activity = target as NewMtCameraMaginActivity
                // Cycle the flash mode 0 -> 2 -> 1 -> 0 and show the matching icon
                when (activity.flashMode) {
                    // Example: a flashMode of 0 becomes 2 with the stop icon, and the next click
                    // turns 2 into 1 with the open icon.
                    0 -> {
                        activity.flashMode = 2
                        activity.findViewById<ImageButton>(R.id.flash_switch_button)
                                .setImageResource(R.drawable.stop_flash)
                    }
                    1 -> {
                        activity.flashMode = 0
                        activity.findViewById<ImageButton>(R.id.flash_switch_button)
                                .setImageResource(R.drawable.auto_flash)
                    }
                    2 -> {
                        activity.flashMode = 1
                        activity.findViewById<ImageButton>(R.id.flash_switch_button)
                                .setImageResource(R.drawable.open_flash)
                    }
                }
                // This runs after the inner when, so a flashMode outside 0..2 is left unchanged
                // but still reapplied.
                activity.applyFlashMode()
            }
        }
    }
}
