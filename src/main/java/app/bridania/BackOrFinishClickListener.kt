/*
 * Handles a click on the activity passed in: classID 0 calls onBackPressed on a
 * ToolsWaterMarkActivity, and any other value finishes a PolicyToolsSetActivity.
 */
package app.bridania

import android.view.View
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.cln.setting.PolicyToolsSetActivity
import androidx.appcompat.app.AppCompatActivity

class BackOrFinishClickListener(
    activity: AppCompatActivity,
    val classID: Int
) : View.OnClickListener {

    /**
     * Held as Any and cast in each branch, so an activity of the other type throws
     * ClassCastException on click.
     */
    val context: Any = activity

    override fun onClick(view: View) {

        when(classID) {

            0 -> {
                context as ToolsWaterMarkActivity
                context.onBackPressed()
            }

            else -> {
                context as PolicyToolsSetActivity
                context.finish()
            }

        }

    }

}
