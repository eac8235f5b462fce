/*
 * Checks the tap counter on AboutToolActivity's logo. Nine taps do nothing, and the tenth copies
 * ANDROID_ID to the clipboard and shows a toast. The count then restarts, so nine more taps add no
 * toast. Finally, the toolbar's navigation button finishes the activity.
 */
package com.ralrobex.pic_toolslibrary

import android.content.ClipboardManager
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutToolActivityTest {

    @Test
    fun tenthTapCopiesAndroidIdThenCountsAgain() {
        val activity = Robolectric.buildActivity(AboutToolActivity::class.java).setup().get()
        // The listener reads ANDROID_ID through Settings.System, which the platform forwards to Settings.Secure;
        // Robolectric's Settings.System does not forward, so the id is stored where it reads.
        Settings.System.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        val logo = activity.findViewById<View>(R.id.about_logo)
        repeat(9) { logo.performClick() }
        // No toast appears before the tenth tap, so the threshold is exactly ten.
        assertNull(ShadowToast.getTextOfLatestToast())
        logo.performClick()
        assertEquals("已复制到粘贴板：a1b2c3d4", ShadowToast.getTextOfLatestToast())
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("a1b2c3d4", clipboard.primaryClip!!.getItemAt(0).text.toString())
        repeat(9) { logo.performClick() }
        // There is still only one toast after nine more taps, so the counter restarted after the
        // copy rather than firing on every tap past ten.
        assertEquals(1, ShadowToast.shownToastCount())
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }
}
