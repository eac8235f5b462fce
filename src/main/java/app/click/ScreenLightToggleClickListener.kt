/*
 * Flips the screen light view on each kind 0 click, using the activity's controlsVisible flag to
 * decide which way it goes. ScreenLightClickListener is the only code here that sets that flag to
 * true. Other kinds open the policy page from the settings page.
 */
package app.click

import android.content.Intent
import android.view.View
import app.legal.LegalLinks
import app.settings.SettingsPageFragment
import com.base.toolslibrary.activity.light.ScreenLightActivity
import com.cln.setting.PolicyToolsSetActivity
import com.jyhy.qitubaihuajieyashi.R

// kind 0 switches the screen between the dark view with controls and the white light; any other kind opens the privacy policy.
class ScreenLightToggleClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a ScreenLightActivity owner; any other type throws
                // ClassCastException.
                val activity = owner as ScreenLightActivity
                // Example: with the flag true, one click shows the controls on black and clears
                // the flag; the next click hides them and shows the hint on white.
                if (activity.controlsVisible) {
                    activity.controlView.visibility = View.VISIBLE
                    activity.actionView.visibility = View.VISIBLE
                    activity.hintView.visibility = View.GONE
                    val color = activity.resources.getColor(R.color.color_000000)
                    activity.lightView.setBackgroundColor(color)
                    // Clearing the flag sends the next click to the white branch.
                    activity.controlsVisible = false
                } else {
                    // This branch leaves controlsVisible false, so later clicks land here again
                    // until ScreenLightClickListener sets it true.
                    activity.controlView.visibility = View.GONE
                    activity.actionView.visibility = View.GONE
                    activity.hintView.visibility = View.VISIBLE
                    val color = activity.resources.getColor(R.color.white)
                    activity.lightView.setBackgroundColor(color)
                }
            }
            else -> {
                // Other kinds expect an attached SettingsPageFragment, otherwise requireActivity
                // throws IllegalStateException.
                val fragment = owner as SettingsPageFragment

                val intent = Intent(fragment.requireActivity(), PolicyToolsSetActivity::class.java)
                intent.putExtra("TITLE", "隐私政策")
                intent.putExtra("CONTENT", LegalLinks.policyUrl)
                fragment.requireActivity().startActivity(intent)
            }
        }
    }
}
