/*
 * Click listener whose switchId picks the action: 0 forwards the click to target as a
 * DialogClickHandler, and any other value finishes target as a BodyScanDetailsActivity.
 */
package app.clicklisteners

import android.view.View
import com.ralrobex.scanlibrary.camera.BodyScanDetailsActivity

class BodyScanCloseListener(
    val target: Any,
    val switchId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as DialogClickHandler).onClick(v)
            else -> {
                val activity = target as BodyScanDetailsActivity
                activity.finish()
            }
        }
    }
}
