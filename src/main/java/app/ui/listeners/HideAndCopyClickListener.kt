/*
 * Handles two buttons by caseIndex. 0 forwards to a ClickDelegateBase, and 1 passes a
 * PictureHideActivity and a PermissionCallback built on it to ActivityLauncher.launch. Other
 * values copy a DiscernTipsDialog's text to the clipboard and show a confirmation toast.
 */
package app.ui.listeners

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.ralrobex.pic_toolslibrary.PictureHideActivity
import app.dialog.DiscernTipsDialog
import toolkit.ActivityLauncher

/**
 * 描述: 隐藏按钮和文字复制按钮的点击事件
 */
class HideAndCopyClickListener(val target: Any, val caseIndex: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> (target as ClickDelegateBase).onClick(v)
            1 -> (target as PictureHideActivity).let { ActivityLauncher.launch(it, PictureHideActivity.PermissionCallback(it)) }
            else-> {
                val cm = (target as DiscernTipsDialog).context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // setText replaces whatever the clipboard held with the dialog's text.
                cm.setText(target.text)
                Toast.makeText(target.context, "复制成功", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
