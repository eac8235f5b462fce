package com.cln.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.settings.AboutSettingsFragment
import app.settings.ToolSettingsFragment
import com.jyhy.qitubaihuajieyashi.R

/**
 * Settings page (opened from the notes home): hosts AboutSettingsFragment (with its close row) and
 * ToolSettingsFragment; their about rows open AboutToolSetActivity, so neither lives there.
 */
class SettSetActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sett_set)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.sett_set_container, AboutSettingsFragment())
                .add(R.id.sett_set_tools_container, ToolSettingsFragment())
                .commit()
        }
    }
}
