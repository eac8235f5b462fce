/*
 * Builds the settings page. The switch starts from enabledPref, which is stored in a private
 * preferences file named after the package and defaults to true. Every other row gets a listener
 * built with this activity and code 1. enabledPref reads or writes that file on each access; edit
 * applies a write asynchronously, and the activity keeps no copy of the value.
 */
package com.ralrobex.pic_toolslibrary

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import app.bridania.ToggleCheckedListener
import app.clicklisteners.PicSettingCloseListener
import app.ui.listeners.FeedbackClickListener
import app.ui.listeners.PolicyNavigationClickListener
import app.ui.listeners.PrivacyPolicyClickListener
import app.ui.listeners.SettingsClickListener
import com.jyhy.qitubaihuajieyashi.R

/** Settings of the picture tools: one switch, feedback, about, privacy policy and user agreement. */
class PicToolsSettingActivity : AppCompatActivity() {

    /** The switch's state, kept in the app's preferences. */
    var enabledPref: Boolean
        get() = getSharedPreferences(packageName, Context.MODE_PRIVATE).getBoolean("enabledPref", true)
        set(value) = getSharedPreferences(packageName, Context.MODE_PRIVATE).edit { putBoolean("enabledPref", value) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pic_tools_setting)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(PicSettingCloseListener(this, 1))
        val switch = findViewById<SwitchCompat>(R.id.setting_switch)
        // The stored state is set before the listener is attached, so loading it does not fire
        // ToggleCheckedListener.
        switch.isChecked = enabledPref
        // Only taps after this line reach the listener, which is given the activity rather than
        // the switch.
        switch.setOnCheckedChangeListener(ToggleCheckedListener(this))
        findViewById<TextView>(R.id.setting_feedback).setOnClickListener(FeedbackClickListener(this, 1))
        findViewById<TextView>(R.id.setting_about).setOnClickListener(SettingsClickListener(this, 1))
        findViewById<TextView>(R.id.setting_privacy).setOnClickListener(PolicyNavigationClickListener(this, 1))
        findViewById<TextView>(R.id.setting_agreement).setOnClickListener(PrivacyPolicyClickListener(this, 1))
    }
}
