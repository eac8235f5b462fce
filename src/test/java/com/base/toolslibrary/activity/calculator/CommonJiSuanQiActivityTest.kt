/*
 * Checks that clicking ji_suan_qi_close finishes CommonJiSuanQiActivity; isFinishing turns true as
 * soon as finish() is called, before any lifecycle callbacks run.
 */
package com.base.toolslibrary.activity.calculator

import android.view.View
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonJiSuanQiActivityTest {

    @Test
    fun closeButtonFinishes() {
        val activity = Robolectric.buildActivity(CommonJiSuanQiActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.ji_suan_qi_close).performClick()
        assertTrue(activity.isFinishing)
    }
}
