package app.ui.listeners

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import files.FileListFragment

/** 描述: 取消选择按钮的点击事件 */
class ClearSelectionClickListener(val target: Fragment, val caseIndex: Int):  View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> (target as ClickDelegateBase).onClick(v)
            else-> {
                val selectedFiles = (target as FileListFragment).selectedFiles
                // Leaving selection mode also needs a non-empty selection. With none, the same
                // toast as the confirm button appears.
                if (selectedFiles != null && selectedFiles.size > 0) target.setSelectionMode(false)
                else Toast.makeText(target.requireContext(), "请至少选中一个文件", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
