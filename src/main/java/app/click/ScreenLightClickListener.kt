/*
 * Either brings back the screen light controls and marks them shown, or opens the agreement page
 * from the settings page. Kind picks the branch, and owner is cast to the type that branch needs.
 */
package app.click

import android.content.Intent
import android.view.View
import app.legal.LegalLinks
import app.settings.SettingsPageFragment
import com.base.toolslibrary.activity.light.ScreenLightActivity
import com.cln.setting.PolicyToolsSetActivity

// kind 0 shows the screen light controls; any other kind opens the user agreement.
class ScreenLightClickListener(val owner: Any, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Kind 0 needs a ScreenLightActivity owner; a mismatch throws ClassCastException.
                val activity = owner as ScreenLightActivity
                activity.controlView.visibility = View.VISIBLE
                activity.actionView.visibility = View.VISIBLE
                activity.hintView.visibility = View.GONE
                // Setting the flag to true means the next ScreenLightToggleClickListener click
                // keeps the controls on and turns the light view black.
                activity.controlsVisible = true
            }
            else -> {
                // Other kinds need an attached SettingsPageFragment, or requireActivity throws.
                val fragment = owner as SettingsPageFragment

                val intent = Intent(fragment.requireActivity(), PolicyToolsSetActivity::class.java)
                // PolicyToolsSetActivity takes its heading from TITLE and the address from
                // CONTENT.
                intent.putExtra("TITLE", "用户协议")
                intent.putExtra("CONTENT", LegalLinks.userUrl)
                fragment.requireActivity().startActivity(intent)
            }
        }
    }
}
