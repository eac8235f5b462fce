/*
 * Handles clicks by key. Keys 0 and 2 press back on an LedActivity or a PictureHideActivity, key 1
 * forwards to a ClickDelegateBase, and any other key cancels a ProtocolDialog.
 */
package app.listeners

import android.view.View
import app.dialog.ProtocolDialog
import app.ui.listeners.ClickDelegateBase
import com.base.toolslibrary.activity.LedActivity
import com.ralrobex.pic_toolslibrary.PictureHideActivity

class LedClickListener(val target: Any?, val key: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (key) {
            0 -> (target as LedActivity).onBackPressed()
            1 -> (target as ClickDelegateBase).onClick(v)
            2 -> (target as PictureHideActivity).onBackPressed()
            else -> {
                val dialog = target as ProtocolDialog
                // The dialog still closes when no listener is set.
                dialog.listener?.onCancel()
                dialog.dismiss()
            }
        }
    }

}
