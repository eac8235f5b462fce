package app.ui.listeners

import android.view.View
import com.ralrobex.scanlibrary.img.PeoplePicActivity

/**
 * 描述：转交给委托，或关闭 [PeoplePicActivity]
 *
 * param @param target [Any]
 * param @param caseIndex [Int]
 */
class PeoplePicClickListener(val target: Any, val caseIndex: Int) :
    View.OnClickListener {
    /**
     * v is nullable and passed unchanged to the delegate. Every other index finishes the activity.
     */
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> (target as ClickDelegateBase).onClick(v)
            else->(target as PeoplePicActivity).finish()
        }
    }
}
