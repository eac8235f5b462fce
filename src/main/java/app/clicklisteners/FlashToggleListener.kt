/*
 * Click listener that forwards to a ClickHandler when switchId is 0. Otherwise, on each click it
 * moves a NewMtCameraMagnifygActivity to the next flash mode, sets the matching icon on the flash
 * button and then calls startCamera.
 */
package app.clicklisteners

import android.view.View
import android.widget.ImageButton
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import com.jyhy.qitubaihuajieyashi.R

class FlashToggleListener(
    val target: Any,
    val switchId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as ClickHandler).onClick(v)
            else -> {
                val activity = target as NewCameraMagnifygActivity
                // The cycle runs 0 to 2 to 1 and back to 0, and each mode is paired with one icon:
                // 2 with stop_flash, 0 with auto_flash and 1 with open_flash. Any other value is
                // left unchanged.
                when (activity.flashMode) {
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
                // Called after every click, even when flashMode held none of the three handled
                // values.
                activity.startCamera()
            }
        }
    }
}
