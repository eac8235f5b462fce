/*
 * Dispatches on caseIndex: 0 forwards to a ClickDelegateBase, and 1 starts AboutToolActivity from
 * a PicToolsSettingActivity. Any other value calls takePhoto on a SpyglassToolsActivity, so one
 * class serves both the settings screen and the camera screen.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import com.ralrobex.pic_toolslibrary.AboutToolActivity
import com.ralrobex.pic_toolslibrary.PicToolsSettingActivity
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity

/**
 * 描述: [设置界面](PicToolsSettingActivity)的关于选项按钮的点击事件实现类，以及相机页的拍照按钮
 */
class SettingsClickListener(val target: Any, val caseIndex: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> (target as ClickDelegateBase).onClick(v)
            1->Intent(target as PicToolsSettingActivity, AboutToolActivity::class.java).let { target.startActivity(it) }
            else->(target as SpyglassToolsActivity).takePhoto()
        }
    }
}
