/*
 * Click listener whose branches are the reverse of the other listeners here: switchId 0 finishes
 * target as a BiaoQingActivity, and any other value forwards the click to a ViewClickHandler.
 */
package ui.listener

import android.view.View
import clickhandlers.ViewClickHandler
import com.base.toolslibrary.activity.biaoqing.BiaoQingActivity

class BiaoQingCloseListener(
    val target: Any,
    val switchId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> {
                val activity = target as BiaoQingActivity
                activity.finish()
            }
            else -> (target as ViewClickHandler).onClick(v)
        }
    }
}
