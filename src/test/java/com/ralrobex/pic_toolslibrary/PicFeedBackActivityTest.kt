/*
 * Checks that submit swaps PicFeedBackActivity's form layout for the thanks layout, and that the
 * toolbar's navigation button finishes the activity.
 */
package com.ralrobex.pic_toolslibrary

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PicFeedBackActivityTest {

    @Test
    fun submitShowsThanksAndCloseFinishes() {
        val activity = Robolectric.buildActivity(PicFeedBackActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.feed_back_submit).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.feed_back_layout_1).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.feed_back_layout_2).visibility)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }
}
