package app.clicklisteners

import android.view.View
import com.ralrobex.pic_toolslibrary.AboutToolActivity

/**
 * $id 0 forwards to the wrapped listener. Any other id finishes AboutToolActivity.
 */
class AboutToolCloseListener(val `$handler`: Any, val `$id`: Int) :
        View.OnClickListener {

    override fun onClick(v: View) {
        when (`$id`) {
            0 -> (`$handler` as app.clicklisteners.ForwardingClickListener).onClick(v)
            else -> (`$handler` as AboutToolActivity).finish()
        }
    }
}
