/*
 * Opens PolicyToolsSetActivity with the intent the settings page builds for its user agreement
 * row. It then checks the heading, that the web view loads a page shipped in the app's assets, and
 * that back finishes the activity.
 */
package com.cln.setting

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PolicyToolsSetActivityTest {

    @Test
    fun showsHeadingAndShippedPageThenBackFinishes() {
        val settings = Robolectric.buildActivity(SettSetActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.settings_user_agreement).performClick()
        // Using the intent from the settings page, not a hand-built one, means the TITLE and
        // CONTENT extras are exactly what that page sends.
        val activity = Robolectric.buildActivity(PolicyToolsSetActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertEquals("用户协议", activity.findViewById<TextView>(R.id.policy_tools_set_title).text.toString())
        val url = shadowOf(activity.findViewById<WebView>(R.id.policy_tools_set_web)).lastLoadedUrl
        assertEquals("file:///android_asset/legal/user_agreement.html", url)
        // Strips the asset URL prefix so the same file can be opened through the asset manager.
        // The first byte read must be above zero, so the file has content.
        assertTrue(activity.assets.open(url.removePrefix("file:///android_asset/")).use { it.read() } > 0)
        activity.findViewById<View>(R.id.policy_tools_set_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
