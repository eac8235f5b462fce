/*
 * Either finishes the multi light screen or launches AboutToolSetActivity from the tool settings
 * page. The choice rests on kind, and owner is cast to the matching host type.
 */
package app.click

import android.content.Intent
import android.view.View
import app.settings.ToolSettingsFragment
import com.base.toolslibrary.activity.light.MultiLightActivity
import com.cln.setting.AboutToolSetActivity

// kind 0 closes the multi light screen; any other kind opens the about page.
class MultiLightFinishClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Kind 0 needs a MultiLightActivity owner; a mismatch throws ClassCastException.
                val activity = owner as MultiLightActivity
                activity.finish()
            }
            else -> {
                val fragment = owner as ToolSettingsFragment
                // No extras are passed, so the about page gets a plain intent.
                val intent = Intent(fragment.requireActivity(), AboutToolSetActivity::class.java)
                fragment.requireActivity().startActivity(intent)
            }
        }
    }
}
