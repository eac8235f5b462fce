/*
 * Click listener: switchId 0 forwards the click to target as an ActionClickHandler; any other
 * value treats target as a PicToolsMainActivity and starts PICColorActivity with an explicit
 * intent.
 */
package app.clicklisteners

import android.content.Intent
import android.view.View
import com.ralrobex.pic_toolslibrary.PICColorActivity
import com.ralrobex.pic_toolslibrary.PicToolsMainActivity

class ColorNavListener(
    val target: Any,
    val switchId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as ActionClickHandler).onClick(v)
            else -> {
                val activity = target as PicToolsMainActivity
                activity.startActivity(Intent(activity, PICColorActivity::class.java))
            }
        }
    }
}
