/*
 * Either selects the green value and repaints the preview, or launches FeedBackSettingActivity
 * from the about settings page. Kind chooses the branch, and owner must be the type that branch
 * casts to.
 */
package app.click

import android.content.Intent
import android.view.View
import app.settings.AboutSettingsFragment
import com.base.toolslibrary.activity.light.MultiLightActivity
import com.cln.setting.FeedBackSettingActivity
import com.jyhy.qitubaihuajieyashi.R

// kind 0 selects the green light; any other kind opens the feedback page.
class MultiLightGreenClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Kind 0 needs a MultiLightActivity owner; any other type throws
                // ClassCastException.
                val activity = owner as MultiLightActivity
                val color = activity.greenColor
                activity.selectColor(color)
                activity.colorView.setBackgroundColor(activity.resources.getColor(R.color.color_00ff00))
            }
            else -> {
                val fragment = owner as AboutSettingsFragment
                // Launched through the fragment itself, using its nullable activity as the
                // context, so the fragment must be attached to its host.
                fragment.startActivity(Intent(fragment.activity, FeedBackSettingActivity::class.java))
            }
        }
    }
}
