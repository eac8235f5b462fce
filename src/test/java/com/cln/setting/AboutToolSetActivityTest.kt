/*
 * Checks the about page's version text. It also checks that the user agreement and privacy policy
 * rows each start a page whose TITLE and CONTENT extras hold the heading and the matching
 * LegalLinks URL.
 */
package com.cln.setting

import android.view.View
import android.widget.TextView
import app.legal.LegalLinks
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutToolSetActivityTest {

    @Test
    fun showsVersionAndLegalRowsOpenTheirPages() {
        val activity = Robolectric.buildActivity(AboutToolSetActivity::class.java).setup().get()
        assertEquals("V1.0.0", activity.findViewById<TextView>(R.id.about_tool_set_version).text.toString())
        // Each row is clicked and its started intent is read at once, so the list keeps the click
        // order.
        val opened = listOf(R.id.settings_user_agreement, R.id.settings_privacy_policy).map {
            activity.findViewById<View>(it).performClick()
            shadowOf(activity).nextStartedActivity.let { i -> i.getStringExtra("TITLE") to i.getStringExtra("CONTENT") }
        }
        assertEquals(listOf("用户协议" to LegalLinks.userUrl, "隐私政策" to LegalLinks.policyUrl), opened)
    }
}
