/*
 * Checks that clicking eat_close finishes EatActivity; isFinishing turns true as soon as finish()
 * is called, before any lifecycle callbacks have run.
 */
package com.base.toolslibrary.activity

import android.view.View
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EatActivityTest {

    @Test
    fun closeButtonFinishes() {
        val activity = Robolectric.buildActivity(EatActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.eat_close).performClick()
        assertTrue(activity.isFinishing)
    }
}
