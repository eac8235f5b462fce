/*
 * Drives the settings screen through its controls. Flipping the switch must show a toast and store
 * false under "enabledPref" in the package-named preferences. Each of the four rows must start its
 * own screen, and the toolbar's back button must finish the activity. The privacy and agreement
 * rows open the same policy screen and differ only in the TITLE extra.
 */
package com.ralrobex.pic_toolslibrary

import android.content.Context
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PicToolsSettingActivityTest {

    @Test
    fun switchIsStoredAndRowsOpenTheirPages() {
        val activity = Robolectric.buildActivity(PicToolsSettingActivity::class.java).setup().get()
        activity.findViewById<SwitchCompat>(R.id.setting_switch).performClick()
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // The default passed here is true, so the assertion can only pass if a false value was
        // written.
        assertFalse(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).getBoolean("enabledPref", true))

        val started = listOf(R.id.setting_feedback, R.id.setting_about, R.id.setting_privacy, R.id.setting_agreement).map {
            activity.findViewById<View>(it).performClick()
            // Each click is read back at once, and nextStartedActivity hands out each started
            // intent only once, so started holds the four intents in row order.
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(listOf(PicFeedBackActivity::class.java.name, AboutToolActivity::class.java.name,
            PolicyToolsActivity::class.java.name, PolicyToolsActivity::class.java.name), started.map { it.component!!.className })
        assertEquals(activity.getString(R.string.private_url), started[2].getStringExtra("TITLE"))
        assertEquals(activity.getString(R.string.user_url), started[3].getStringExtra("TITLE"))

        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }
}
