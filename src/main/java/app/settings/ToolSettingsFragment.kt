/*
 * Inflates the tool settings layout without attaching it and sets a listener on each of its four
 * rows. Each listener is a separate class built with this fragment and a number.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.click.AlarmLightClickListener
import app.click.FlashLightClickListener
import app.click.MultiLightFinishClickListener
import app.click.MultiLightRedClickListener
import com.jyhy.qitubaihuajieyashi.R

/** Settings list: user agreement, privacy policy, about and feedback. */
class ToolSettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_tool_settings, container, false)
        view.findViewById<View>(R.id.tool_settings_user_agreement).setOnClickListener(AlarmLightClickListener(this, 1))
        view.findViewById<View>(R.id.tool_settings_privacy_policy).setOnClickListener(FlashLightClickListener(this, 1))
        view.findViewById<View>(R.id.tool_settings_about).setOnClickListener(MultiLightFinishClickListener(this, 1))
        // Feedback is the only row built with 2 rather than 1, and its listener class receives
        // that value as given.
        view.findViewById<View>(R.id.tool_settings_feedback).setOnClickListener(MultiLightRedClickListener(this, 2))
        return view
    }
}
