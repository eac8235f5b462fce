/*
 * Either selects the purple value and repaints the preview, or opens the agreement page from the
 * about settings page. Kind decides the branch, and the untyped owner is cast to its host.
 */
package app.click

import android.content.Intent
import android.util.Log
import android.view.View
import app.legal.LegalLinks
import app.settings.AboutSettingsFragment
import com.base.toolslibrary.activity.light.MultiLightActivity
import com.cln.setting.PolicyToolsSetActivity
import com.jyhy.qitubaihuajieyashi.R

// kind 0 selects the purple light; any other kind opens the user agreement.
class MultiLightPurpleClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Kind 0 requires a MultiLightActivity owner; another type throws
                // ClassCastException.
                val activity = owner as MultiLightActivity
                val color = activity.purpleColor
                activity.selectColor(color)
                // The preview colour comes from a resource, separate from the value passed to
                // selectColor.
                activity.colorView.setBackgroundColor(activity.resources.getColor(R.color.color_8b00ff))
            }
            else -> {
                // Other kinds require an AboutSettingsFragment still attached to its activity.
                val fragment = owner as AboutSettingsFragment
                val intent = Intent(fragment.requireActivity(), PolicyToolsSetActivity::class.java)
                // TITLE carries the page heading and CONTENT the agreement address.
                intent.putExtra("TITLE", "用户协议")
                intent.putExtra("CONTENT", LegalLinks.userUrl)
                // Logs the agreement address at debug level before launching.
                Log.d("aaaaaaaaa", "userUrl>>" + LegalLinks.userUrl)
                fragment.requireActivity().startActivity(intent)
            }
        }
    }
}
