/*
 * Inflates the page layout without attaching it and gives its two legal rows separate listener
 * classes. Both are built with this fragment and the value 1.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.click.ScreenLightClickListener
import app.click.ScreenLightToggleClickListener
import com.jyhy.qitubaihuajieyashi.R

/** Page with the two legal rows: user agreement and privacy policy. */
class SettingsPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_settings_page, container, false)
        view.findViewById<View>(R.id.settings_user_agreement).setOnClickListener(ScreenLightClickListener(this, 1))
        // The privacy row gets a different class from the agreement row, so the two taps are
        // handled apart.
        view.findViewById<View>(R.id.settings_privacy_policy).setOnClickListener(ScreenLightToggleClickListener(this, 1))
        return view
    }
}
