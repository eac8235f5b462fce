/*
 * Forwards the click to a ClickDelegateBase when caseIndex is 0; any other value calls
 * setDetailsMode(false) on an ImgDetailsActivity.
 */
package app.ui.listeners

import android.view.View
import com.ralrobex.scanlibrary.img.ImgDetailsActivity

/**
 * 描述: [图片详情页](ImgDetailsActivity) 的点击事件
 */
class ImgDetailsClickListener(val target: Any, val caseIndex: Int):
    View.OnClickListener {
    override fun onClick(v: View) {
        when(caseIndex){
            0-> (target as ClickDelegateBase).onClick(v)
            else-> (target as ImgDetailsActivity).setDetailsMode(false)
        }
    }
}
