/*
 * Either selects the cyan value and repaints the preview, or closes the screen that hosts the
 * about settings page, depending on kind. The owner must match the type that branch casts to.
 */
package app.click

import android.view.View
import app.settings.AboutSettingsFragment
import com.base.toolslibrary.activity.light.MultiLightActivity
import com.jyhy.qitubaihuajieyashi.R

// kind 0 selects the cyan light; any other kind closes the activity hosting the settings page.
class MultiLightCyanClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Kind 0 requires a MultiLightActivity owner, otherwise ClassCastException.
                val activity = owner as MultiLightActivity
                val color = activity.cyanColor
                activity.selectColor(color)
                activity.colorView.setBackgroundColor(activity.resources.getColor(R.color.color_00ffff))
            }
            else -> {
                val fragment = owner as AboutSettingsFragment
                // Finishing the host activity also takes the fragment down with it.
                fragment.requireActivity().finish()
            }
        }
    }
}
