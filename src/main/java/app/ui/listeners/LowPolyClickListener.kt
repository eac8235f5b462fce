/*
 * Dispatches on caseIndex: 0 forwards to a ClickDelegateBase, and 1 passes a
 * PictureLowPolyActivity and a Callback bound to it to ActivityLauncher.launch. Any other value
 * calls setLowPolyMode(false) on a FileListFragment.
 */
package app.ui.listeners

import android.view.View
import com.ralrobex.pic_toolslibrary.PictureLowPolyActivity
import files.FileListFragment
import toolkit.ActivityLauncher

/**
 * 描述: 按 caseIndex 分派点击：转交给委托、低多边形页启动、列表模式关闭
 */
class LowPolyClickListener(val target: Any, val caseIndex: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> (target as ClickDelegateBase).onClick(v)
            1 -> (target as PictureLowPolyActivity).let {
                ActivityLauncher.launch(
                    it,
                    PictureLowPolyActivity.Callback(it)
                )
            }

            else -> (target as FileListFragment).setLowPolyMode(false)
        }
    }
}
