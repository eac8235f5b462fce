/*
 * Runs one of two unrelated actions on each click, picked by the kind fixed at construction, and
 * casts the untyped owner to the host type that action needs.
 */
package app.click

import android.content.Intent
import android.view.View
import app.legal.LegalLinks
import app.settings.ToolSettingsFragment
import com.base.toolslibrary.activity.light.AlarmLightActivity
import com.cln.setting.PolicyToolsSetActivity

// kind 0 closes the alarm light screen; any other kind opens the user agreement from the settings page.
class AlarmLightClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Kind 0 expects an AlarmLightActivity owner; any other owner type throws
                // ClassCastException here.
                val activity = owner as AlarmLightActivity
                activity.finish()
            }
            else -> {
                // Other kinds expect a ToolSettingsFragment owner, and requireActivity throws
                // IllegalStateException if the fragment is no longer attached.
                val fragment = owner as ToolSettingsFragment
                val intent = Intent(fragment.requireActivity(), PolicyToolsSetActivity::class.java)
                // PolicyToolsSetActivity reads the page title from the TITLE extra and the address
                // from CONTENT.
                intent.putExtra("TITLE", "用户协议")
                intent.putExtra("CONTENT", LegalLinks.userUrl)
                fragment.requireActivity().startActivity(intent)
            }
        }
    }
}
