/*
 * Click listener: switchId 0 forwards the click to target as an ActionClickHandler; otherwise a
 * PicToolsMainActivity opens the system display settings screen through the implicit
 * Settings.ACTION_DISPLAY_SETTINGS intent.
 */
package app.clicklisteners

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.ralrobex.pic_toolslibrary.PicToolsMainActivity

class DisplaySettingsListener(
    val target: Any,
    val switchId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as ActionClickHandler).onClick(v)
            else -> {
                val activity = target as PicToolsMainActivity
                activity.startActivity(Intent(Settings.ACTION_DISPLAY_SETTINGS))
            }
        }
    }
}
