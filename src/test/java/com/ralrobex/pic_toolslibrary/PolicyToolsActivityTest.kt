/*
 * Opens the policy screen with the very intent that the settings screen's privacy row started, so
 * the extras are the ones the app sends. It then checks that the WebView loaded the bundled
 * privacy page, that the asset exists, and that the back button closes the screen.
 */
package com.ralrobex.pic_toolslibrary

import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PolicyToolsActivityTest {

    @Test
    fun showsTheShippedPageTheSettingsRowSends() {
        val settings = Robolectric.buildActivity(PicToolsSettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.setting_privacy).performClick()
        val activity = Robolectric.buildActivity(PolicyToolsActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val url = shadowOf(activity.findViewById<WebView>(R.id.policy_web)).lastLoadedUrl
        assertEquals("file:///android_asset/legal/privacy_policy.html", url)
        // Removing the prefix gives the asset path. read() returns -1 on an empty stream, so a
        // positive first byte shows the file opens and has content.
        assertTrue(activity.assets.open(url.removePrefix("file:///android_asset/")).use { it.read() } > 0)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }
}
