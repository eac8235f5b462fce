/*
 * Covers the welcome screen, which reads an "isFirst" flag from the package-named preferences. On
 * first start, a SheetFragment tagged "dialog" is shown. Agreeing clears the flag and opens the
 * main screen about 3 s later. Declining finishes the activity without writing the flag or
 * starting anything. A later start skips the sheet.
 */
package com.ralrobex.pic_toolslibrary

import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.jyhy.qitubaihuajieyashi.R
import dialog.SheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    private fun tapSheet(activity: WelcomeActivity, id: Int) {
        // The sheet is looked up by its tag, so a missing fragment fails the cast.
        val sheet = activity.supportFragmentManager.findFragmentByTag("dialog") as SheetFragment
        assertTrue(sheet.dialog!!.isShowing)
        sheet.requireView().findViewById<TextView>(id)!!.performClick()
        // Idling runs the work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstStartAgreeStoresAndOpensMainAfter3s() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("v1.0.0", activity.findViewById<TextView>(R.id.versionTv)!!.text.toString())
        tapSheet(activity, R.id.sheet_agree)
        assertFalse(prefs.getBoolean("isFirst", true))
        // At 2900 ms nothing has started; the next 200 ms, 3100 ms in all, must bring the main
        // screen, so the delay lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertNull(shadowOf(activity).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(PicToolsMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun firstStartDeclineClosesApp() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tapSheet(activity, R.id.sheet_decline)
        assertTrue(activity.isFinishing)
        // The default is true, so this holds only if declining did not write false.
        assertTrue(prefs.getBoolean("isFirst", true))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun laterStartShowsNoSheetAndOpensMain() {
        prefs.edit().putBoolean("isFirst", false).commit()
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertNull(activity.supportFragmentManager.findFragmentByTag("dialog"))
        assertEquals(PicToolsMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
