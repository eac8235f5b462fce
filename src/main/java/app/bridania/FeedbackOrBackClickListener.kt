package app.bridania

import android.view.View
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.cln.setting.FeedBackSettingActivity
import compat.CompatActivity
import helper.ActionHelper

/**
 * classID 0 runs the watermark action through ActionHelper. Other values finish a
 * FeedBackSettingActivity, and a mismatched activity fails the cast.
 */
class FeedbackOrBackClickListener(
    activity: CompatActivity,
    val classID: Int,
) : View.OnClickListener {

    val context: Any = activity

    override fun onClick(view: View) {
        when(classID){
            0 -> {
                context as ToolsWaterMarkActivity
                ActionHelper.perform(context, WaterMarkActionCallback(context))
            }
            else -> {
                context as FeedBackSettingActivity
                context.finish()
            }
        }

    }

}
