package app.clicklisteners

import android.view.View
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity

/**
 * $id 0 forwards to the wrapped listener. Any other id calls closeCamera on the magnifier.
 */
class MagnifyCloseListener(val `$handler`: Any, val `$id`: Int) :
        View.OnClickListener {

    override fun onClick(v: View) {
        when (`$id`) {
            0 -> (`$handler` as app.clicklisteners.ForwardingClickListener).onClick(v)
            else -> (`$handler` as NewCameraMagnifygActivity).closeCamera()
        }
    }
}
