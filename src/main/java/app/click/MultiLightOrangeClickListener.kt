/*
 * Either selects the orange value and repaints the preview, or opens AboutToolSetActivity from the
 * about settings page. Kind selects the branch, and owner is cast to that branch's host type.
 */
package app.click

import android.content.Intent
import android.view.View
import app.settings.AboutSettingsFragment
import com.base.toolslibrary.activity.light.MultiLightActivity
import com.cln.setting.AboutToolSetActivity
import com.jyhy.qitubaihuajieyashi.R

// kind 0 selects the orange light; any other kind opens the about page.
class MultiLightOrangeClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a MultiLightActivity owner; a mismatch throws ClassCastException.
                val activity = owner as MultiLightActivity
                val color = activity.orangeColor
                activity.selectColor(color)
                // The preview is painted from a colour resource, separately from the value handed
                // to selectColor.
                activity.colorView.setBackgroundColor(activity.resources.getColor(R.color.color_ff7f00))
            }
            else -> {
                // Other kinds expect an attached AboutSettingsFragment, since requireActivity
                // throws otherwise.
                val fragment = owner as AboutSettingsFragment
                val intent = Intent(fragment.requireActivity(), AboutToolSetActivity::class.java)
                fragment.requireActivity().startActivity(intent)
            }
        }
    }
}
