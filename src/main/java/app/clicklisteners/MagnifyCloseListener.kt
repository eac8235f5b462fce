package app.clicklisteners

import android.view.View
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity

/**
 * switchId 0 forwards to the wrapped listener. Any other id calls closeCamera on the magnifier.
 */
class MagnifyCloseListener(val target: Any, val switchId: Int) :
        View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as ForwardingClickListener).onClick(v)
            else -> (target as NewCameraMagnifygActivity).closeCamera()
        }
    }
}
