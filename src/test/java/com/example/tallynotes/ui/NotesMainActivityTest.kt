/*
 * Checks NotesMainActivity's buttons. Two of them start NotebookActivity and SettSetActivity, and
 * the tips button opens a dialog that either of its buttons closes.
 */
package com.example.tallynotes.ui

import android.view.View
import com.cln.setting.SettSetActivity
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotesMainActivityTest {

    /**
     * This is a field initialiser, so JUnit gives each test method its own new activity.
     */
    private val activity = Robolectric.buildActivity(NotesMainActivity::class.java).setup().get()

    @Test
    fun opensNotebookAndSettings() {
        activity.findViewById<View>(R.id.notes_open_notebook).performClick()
        assertEquals(NotebookActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.notes_open_settings).performClick()
        assertEquals(SettSetActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun bothTipsButtonsDismissTheDialog() {
        // The tips dialog is opened again for each button, and getLatestDialog returns that new
        // dialog.
        for (button in listOf(R.id.notes_tips_ok, R.id.notes_tips_close)) {
            activity.findViewById<View>(R.id.notes_tips).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(button).performClick()
            assertFalse(dialog.isShowing)
        }
    }
}
