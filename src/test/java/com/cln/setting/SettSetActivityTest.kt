/*
 * Checks that the settings page's two sets of rows, the settings_ rows and the tool_settings_
 * rows, open the same four pages in the same order. It also checks that close finishes the
 * activity.
 */
package com.cln.setting

import android.view.View
import app.legal.LegalLinks
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettSetActivityTest {

    @Test
    fun bothSettingsListsOpenTheirPagesAndCloseFinishes() {
        val activity = Robolectric.buildActivity(SettSetActivity::class.java).setup().get()
        val rows = listOf(R.id.settings_user_agreement, R.id.settings_privacy_policy, R.id.settings_about, R.id.settings_feedback,
            R.id.tool_settings_user_agreement, R.id.tool_settings_privacy_policy, R.id.tool_settings_about, R.id.tool_settings_feedback)
        val opened = rows.map {
            activity.findViewById<View>(it).performClick()
            // Each intent is reduced to its simple class name and its CONTENT extra. Only the two
            // legal rows carry CONTENT; the about and feedback rows give null.
            shadowOf(activity).nextStartedActivity.let { i -> i.component!!.shortClassName.substringAfterLast('.') to i.getStringExtra("CONTENT") }
        }
        val expected = listOf("PolicyToolsSetActivity" to LegalLinks.userUrl, "PolicyToolsSetActivity" to LegalLinks.policyUrl,
            "AboutToolSetActivity" to null, "FeedBackSettingActivity" to null)
        // expected + expected repeats the four pairs, because both sets of rows must behave the
        // same way.
        assertEquals(expected + expected, opened)
        activity.findViewById<View>(R.id.settings_close).performClick()
        assertTrue(activity.isFinishing)
    }
}
