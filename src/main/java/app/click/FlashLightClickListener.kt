/*
 * Runs one of two unrelated actions on each click, picked by the kind fixed at construction, and
 * casts the untyped owner to the host type that action needs.
 */
package app.click

import android.content.Intent
import android.view.View
import app.legal.LegalLinks
import app.settings.ToolSettingsFragment
import com.base.toolslibrary.activity.light.FlashLightActivity
import com.cln.setting.PolicyToolsSetActivity

// kind 0 closes the flash light screen; any other kind opens the privacy policy from the settings page.
class FlashLightClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a FlashLightActivity owner; any other owner type throws
                // ClassCastException here.
                val activity = owner as FlashLightActivity
                activity.finish()
            }
            else -> {
                // Other kinds expect a ToolSettingsFragment owner, and requireActivity throws
                // IllegalStateException if the fragment is detached.
                val fragment = owner as ToolSettingsFragment
                val intent = Intent(fragment.requireActivity(), PolicyToolsSetActivity::class.java)
                // The TITLE extra holds the page heading and CONTENT holds the privacy policy
                // address.
                intent.putExtra("TITLE", "隐私政策")
                intent.putExtra("CONTENT", LegalLinks.policyUrl)
                fragment.requireActivity().startActivity(intent)
            }
        }
    }
}
