/*
 * Either passes the activity's stored blue value to selectColor and repaints the preview, or opens
 * the policy page from the about settings page. The choice depends only on kind, and the untyped
 * owner is cast to match it.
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

// kind 0 selects the blue light; any other kind opens the privacy policy.
class MultiLightBlueClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Kind 0 requires a MultiLightActivity owner; a different type throws
                // ClassCastException.
                val activity = owner as MultiLightActivity
                val color = activity.blueColor
                activity.selectColor(color)
                // The preview colour comes from a resource, separate from the value given to
                // selectColor.
                activity.colorView.setBackgroundColor(activity.resources.getColor(R.color.color_0000ff))
            }
            else -> {
                // Other kinds require an AboutSettingsFragment, which must still be attached for
                // requireActivity to succeed.
                val fragment = owner as AboutSettingsFragment
                val intent = Intent(fragment.requireActivity(), PolicyToolsSetActivity::class.java)
                intent.putExtra("TITLE", "隐私政策")
                intent.putExtra("CONTENT", LegalLinks.policyUrl)
                // Writes the policy address to the debug log before the page opens.
                Log.d("aaaaaaaaa", "policyUrl>>" + LegalLinks.policyUrl)
                fragment.requireActivity().startActivity(intent)
            }
        }
    }
}
