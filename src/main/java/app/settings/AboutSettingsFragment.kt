/*
 * Inflates the settings layout and wires each of its five rows to its own listener class. Every
 * listener is built with this fragment and the value 1, and what a tap does is decided inside
 * those classes.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.click.MultiLightBlueClickListener
import app.click.MultiLightCyanClickListener
import app.click.MultiLightGreenClickListener
import app.click.MultiLightOrangeClickListener
import app.click.MultiLightPurpleClickListener
import com.jyhy.qitubaihuajieyashi.R

/** Settings page: privacy policy, user agreement, about, feedback and close. */
class AboutSettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view; the
        // container only supplies layout parameters.
        val view = inflater.inflate(R.layout.fragment_about_settings, container, false)
        // Rows and listeners are paired by id here, so swapping a listener class changes what that
        // row does.
        view.findViewById<View>(R.id.settings_close).setOnClickListener(MultiLightCyanClickListener(this, 1))
        view.findViewById<View>(R.id.settings_privacy_policy).setOnClickListener(MultiLightBlueClickListener(this, 1))
        view.findViewById<View>(R.id.settings_user_agreement).setOnClickListener(MultiLightPurpleClickListener(this, 1))
        view.findViewById<View>(R.id.settings_about).setOnClickListener(MultiLightOrangeClickListener(this, 1))
        view.findViewById<View>(R.id.settings_feedback).setOnClickListener(MultiLightGreenClickListener(this, 1))
        return view
    }
}
