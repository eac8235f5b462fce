/*
 * Checks that clicking level_back finishes LevelActivity; isFinishing turns true as soon as
 * finish() is called, before any lifecycle callbacks run.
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
class LevelActivityTest {

    @Test
    fun backButtonGoesBack() {
        val activity = Robolectric.buildActivity(LevelActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.level_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
