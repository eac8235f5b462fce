/*
 * Sends the click to a ClickDelegateBase when caseIndex is 0, so that target must be a Fragment
 * that also is a ClickDelegateBase. Any other value calls setSelectionMode(false) on a
 * FileListFragment.
 */
package app.ui.listeners

import android.view.View
import androidx.fragment.app.Fragment
import files.FileListFragment

/** 描述: 取消选择按钮的点击事件 */
class ClearSelectionClickListener(val target: Fragment, val caseIndex: Int):  View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> (target as ClickDelegateBase).onClick(v)
            else-> (target as FileListFragment).setSelectionMode(false)
        }
    }
}
