package app.bridania

import android.view.View
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.cln.setting.FeedBackSettingActivity
import androidx.appcompat.app.AppCompatActivity
import toolkit.ActivityLauncher

/**
 * classID 0 runs the watermark action through ActivityLauncher. Other values finish a
 * FeedBackSettingActivity, and a mismatched activity fails the cast.
 */
class FeedbackOrBackClickListener(
    activity: AppCompatActivity,
    val classID: Int,
) : View.OnClickListener {

    val context: Any = activity

    override fun onClick(view: View) {
        when(classID){
            0 -> {
                context as ToolsWaterMarkActivity
                ActivityLauncher.launch(context, WatermarkPermissionCallback(context))
            }
            else -> {
                context as FeedBackSettingActivity
                context.finish()
            }
        }

    }

}
