/*
 * Starts screens from a click, chosen by caseIndex: 0 forwards to a ClickDelegateBase, and 1
 * starts PicFeedBackActivity from a PicToolsSettingActivity. Any other value starts
 * NewAlbumActivity from a SpyglassToolsActivity.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import com.ralrobex.pic_toolslibrary.PicFeedBackActivity
import com.ralrobex.pic_toolslibrary.PicToolsSettingActivity
import com.ralrobex.scanlibrary.camera.NewAlbumActivity
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity

/**
 * 描述: [设置界面](PicToolsSettingActivity)的反馈按钮点击事件，以及相机页的相册按钮
 */
class FeedbackClickListener(val target: Any, val caseIndex: Int): View.OnClickListener {
    /**
     * v is nullable here; case 0 passes it unchanged to the delegate, and the other cases ignore
     * it.
     */
    override fun onClick(v: View?) {
        when(caseIndex){
            0-> (target as ClickDelegateBase).onClick(v)
            1->Intent(target as PicToolsSettingActivity, PicFeedBackActivity::class.java).let { target.startActivity(it) }
            else->Intent(target as SpyglassToolsActivity, NewAlbumActivity::class.java).let { target.startActivity(it) }
        }
    }
}
