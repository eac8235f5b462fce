/*
 * Dispatches a click on caseIndex: 0 finishes a CommonJiSuanQiActivity, 1 forwards to a
 * ClickDelegateBase, and any other value calls onBackPressed on a PicturePixelActivity. target
 * must be the type its case casts to, or the click throws ClassCastException.
 */
package app.ui.clicks

import android.view.View
import com.base.toolslibrary.activity.calculator.CommonJiSuanQiActivity
import com.ralrobex.pic_toolslibrary.PicturePixelActivity
import app.ui.listeners.ClickDelegateBase

/**
 * 描述: 按 caseIndex 分派点击：关闭计算器页、转交给委托、像素化页返回
 */
class NavigationClickListener(val target: Any, val caseIndex: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0-> (target as CommonJiSuanQiActivity).finish()
            1-> (target as ClickDelegateBase).onClick(v)
            else-> (target as PicturePixelActivity).onBackPressed()
        }
    }
}
