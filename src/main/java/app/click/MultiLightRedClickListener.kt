package app.click

import android.content.Intent
import android.view.View
import app.tormero.TormeroDialog
import app.settings.ToolSettingsFragment
import com.base.toolslibrary.activity.light.MultiLightActivity
import com.cln.setting.FeedBackSettingActivity
import com.jyhy.qitubaihuajieyashi.R

// kind 0 selects the red light, kind 1 cancels the dialog, any other kind opens the feedback page.
class MultiLightRedClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // kind picks the owner type: 0 a MultiLightActivity, 1 a TormeroDialog, anything
                // else a ToolSettingsFragment; a mismatch throws ClassCastException.
                val activity = owner as MultiLightActivity
                val color = activity.redColor
                activity.selectColor(color)
                activity.colorView.setBackgroundColor(activity.resources.getColor(R.color.color_ff0000))
            }
            1 -> {
                val dialog = owner as TormeroDialog
                // onCancel runs before dismiss; with no callback set the dialog just closes.
                dialog.callback?.onCancel()
                dialog.dismiss()
            }
            else -> {
                val fragment = owner as ToolSettingsFragment
                fragment.startActivity(Intent(fragment.activity, FeedBackSettingActivity::class.java))
            }
        }
    }
}
