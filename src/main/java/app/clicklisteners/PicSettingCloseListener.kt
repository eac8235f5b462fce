/*
 * Click listener whose switchId picks the action: 0 forwards the click to target as an
 * ActionClickHandler, and any other value finishes target as a PicToolsSettingActivity.
 */
package app.clicklisteners

import android.view.View
import com.ralrobex.pic_toolslibrary.PicToolsSettingActivity

class PicSettingCloseListener(
    val target: Any,
    val switchId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as ActionClickHandler).onClick(v)
            else -> {
                val activity = target as PicToolsSettingActivity
                activity.finish()
            }
        }
    }
}
