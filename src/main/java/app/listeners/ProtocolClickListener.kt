/*
 * Handles clicks by key. Key 0 finishes an EatActivity, key 1 forwards to a ClickDelegateBase, and
 * any other key accepts a ProtocolDialog.
 */
package app.listeners

import android.view.View
import app.dialog.ProtocolDialog
import app.ui.listeners.ClickDelegateBase
import com.base.toolslibrary.activity.EatActivity

class ProtocolClickListener(val target: Any?, val key: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (key) {
            0 -> (target as EatActivity).finish()
            1 -> (target as ClickDelegateBase).onClick(v)
            else -> {
                val dialog = target as ProtocolDialog
                // onAgree runs before dismiss and is skipped when no listener is set.
                dialog.listener?.onAgree()
                dialog.dismiss()
            }
        }
    }

}
