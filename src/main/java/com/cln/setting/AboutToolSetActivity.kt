/*
 * Shows "V" followed by the package's versionName, and adds a SettingsPageFragment into the page's
 * container.
 */
package com.cln.setting

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.settings.SettingsPageFragment
import com.jyhy.qitubaihuajieyashi.R

/** About page: app name and version, and the legal rows of SettingsPageFragment. */
class AboutToolSetActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_tool_set)
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.about_tool_set_version).text = "V$version"
        // Only the first creation adds the fragment. After recreation the fragment manager
        // restores it, so adding it again would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.about_tool_set_container, SettingsPageFragment())
                .commit()
        }
    }
}
