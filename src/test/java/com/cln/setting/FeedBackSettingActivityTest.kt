/*
 * Checks that submitting feedback swaps the form layout for the thanks layout, and that back
 * finishes the activity.
 */
package com.cln.setting

import android.view.View
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedBackSettingActivityTest {

    @Test
    fun submitShowsThanksAndBackFinishes() {
        val activity = Robolectric.buildActivity(FeedBackSettingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.feed_back_setting_submit).performClick()
        // Submit hides layout 1 and shows layout 2. Nothing is typed first, so an empty form still
        // goes through.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.feed_back_layout_1).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.feed_back_layout_2).visibility)
        activity.findViewById<View>(R.id.feed_back_setting_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
