/*
 * Click listener for a ConfirmDialog: switchId 0 forwards to a DialogClickHandler; otherwise it
 * calls the dialog listener's onConfirm, if one is set, and then dismisses the dialog.
 */
package app.clicklisteners

import android.view.View
import dialog.ConfirmDialog

class DialogConfirmListener(
    val target: Any,
    val switchId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as DialogClickHandler).onClick(v)
            else -> {
                val self = target as ConfirmDialog
                self.listener?.onConfirm()
                self.dismiss()
            }
        }
    }
}
