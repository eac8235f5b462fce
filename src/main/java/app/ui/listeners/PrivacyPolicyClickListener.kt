/*
 * Forwards to a ClickDelegateBase for caseIndex 0. Any other value starts PolicyToolsActivity from
 * a PicToolsSettingActivity, with the user_url string as TITLE and an empty CONTENT.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import com.ralrobex.pic_toolslibrary.PicToolsSettingActivity
import com.ralrobex.pic_toolslibrary.PolicyToolsActivity
import com.jyhy.qitubaihuajieyashi.R

/**
 * 描述: 服务条款按钮的点击处理实现
 */
class PrivacyPolicyClickListener(val target: Any, val caseIndex: Int):View.OnClickListener {
    override fun onClick(v: View) {
        when(caseIndex) {
            0-> (target as ClickDelegateBase).onClick(v)
            else-> {
                // There is no third case, so every nonzero caseIndex needs a
                // PicToolsSettingActivity target.
                val intent = Intent(target as PicToolsSettingActivity, PolicyToolsActivity::class.java)
                intent.putExtra("TITLE", target.getString(R.string.user_url))
                intent.putExtra("CONTENT", "")
                target.startActivity(intent)
            }
        }
    }
}
