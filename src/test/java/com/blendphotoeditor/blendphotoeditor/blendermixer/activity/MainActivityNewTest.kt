/*
 * Checks that MainActivityNew's two home buttons start FirstEditPageActivity and
 * MyCreationListPageActivity.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity

import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityNewTest {

    @Test
    fun buttonsOpenEditorAndCreations() {
        val activity = Robolectric.buildActivity(MainActivityNew::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.main_new_edit).performClick()
        // nextStartedActivity removes the intent it returns, so reading right after each click
        // keeps the two checks apart.
        assertEquals(FirstEditPageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<android.view.View>(R.id.main_new_creations).performClick()
        assertEquals(MyCreationListPageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
