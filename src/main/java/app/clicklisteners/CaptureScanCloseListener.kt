package app.clicklisteners

import android.view.View
import com.ralrobex.pic_toolslibrary.CaptureScanActivity

/**
 * switchId 0 forwards to the wrapped listener. Any other id finishes CaptureScanActivity.
 */
class CaptureScanCloseListener(val target: Any, val switchId: Int) :
        View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as ForwardingClickListener).onClick(v)
            else -> (target as CaptureScanActivity).finish()
        }
    }
}
