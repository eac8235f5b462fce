/*
 * Dispatches on caseIndex: 0 forwards the nullable view to a ClickDelegateBase, and 1 calls
 * onBackPressed on a PictureLowPolyActivity. Any other value calls setLowPolyMode(true) on a
 * FileListFragment.
 */
package app.ui.listeners

import android.view.View
import com.ralrobex.pic_toolslibrary.PictureLowPolyActivity
import files.FileListFragment

/**
 * 描述: 按 caseIndex 分派点击：转交给委托、低多边形页返回、列表模式开启
 *
 * 参数:
 * @param target [Any]
 * @param caseIndex [Int]
 */
class LowPolyToggleClickListener(val target: Any, val caseIndex: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(caseIndex) {
            0-> (target as ClickDelegateBase).onClick(v)
            1->(target as PictureLowPolyActivity).onBackPressed()
            else -> (target as FileListFragment).setLowPolyMode(true)
        }
    }
}
