/*
 * A dismiss hook for ProtocolDialog that keeps the dialog but calls neither of its callbacks.
 */
package app.dialog

import android.content.DialogInterface

class ProtocolDismissListener(val dialog: ProtocolDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        // 关闭弹窗时无需额外处理
    }
}
