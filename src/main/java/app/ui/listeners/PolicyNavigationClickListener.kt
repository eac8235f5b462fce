/*
 * Forwards to a ClickDelegateBase for caseIndex 0, and opens PolicyToolsActivity from a
 * PicToolsSettingActivity for 1. Any other value finishes a SpyglassToolsActivity.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import com.ralrobex.pic_toolslibrary.PicToolsSettingActivity
import com.ralrobex.pic_toolslibrary.PolicyToolsActivity
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity
import com.jyhy.qitubaihuajieyashi.R

/**
 * 描述: 隐私政策按钮的跳转实现，以及相机页的关闭
 */
class PolicyNavigationClickListener(val target: Any, val caseIndex: Int):View.OnClickListener {
    override fun onClick(v: View) {
        when(caseIndex) {
            0-> (target as ClickDelegateBase).onClick(v)
            1-> (target as PicToolsSettingActivity).let {
                val intent = Intent(it, PolicyToolsActivity::class.java)
                // TITLE and CONTENT are plain string keys, so the receiving screen has to read
                // these exact spellings.
                intent.putExtra("TITLE", target.getString(R.string.private_url))
                intent.putExtra("CONTENT", "")
                it.startActivity(intent)
            }
            else-> (target as SpyglassToolsActivity).finish()
        }
    }
}
