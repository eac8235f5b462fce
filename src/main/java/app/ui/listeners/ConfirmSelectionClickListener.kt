/*
 * Handles a confirm button by caseIndex: 0 forwards to a ClickDelegateBase, and any other value
 * reads the FileListFragment's selectedFiles. It then either calls setSelectionMode(true) or shows
 * a short toast asking for at least one file.
 */
package app.ui.listeners

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import files.FileListFragment

/** 描述: 确认选择按钮的点击事件 */
class ConfirmSelectionClickListener(val target: Fragment, val caseIndex: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> (target as ClickDelegateBase).onClick(v)
            else -> {
                val selectedFiles = (target as FileListFragment).selectedFiles
                // A null list and an empty list both count as no selection and get the toast; one
                // selected file is enough to proceed.
                if (selectedFiles != null && selectedFiles.size > 0) {
                    target.setSelectionMode(true)
                } else Toast.makeText(target.requireContext(), "请至少选中一个文件", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
