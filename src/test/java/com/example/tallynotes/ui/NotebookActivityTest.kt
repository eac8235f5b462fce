/*
 * Builds NotebookActivity and checks that its close button finishes it.
 */
package com.example.tallynotes.ui

import android.view.View
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotebookActivityTest {

    @Test
    fun closeButtonFinishes() {
        // setup() takes the activity through create, start and resume, so the button is attached
        // and can be clicked.
        val activity = Robolectric.buildActivity(NotebookActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.notebook_close).performClick()
        assertTrue(activity.isFinishing)
    }
}
