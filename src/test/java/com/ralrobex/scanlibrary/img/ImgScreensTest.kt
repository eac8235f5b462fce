/*
 * Robolectric smoke tests for four image screens: ImgDetailsActivity, PeoplePicActivity,
 * ImageSourceActivity and VideoDetailsActivity. Each is built through open() with a path extra.
 * The tests check that the close buttons finish the screens, that the details panel toggles and
 * shows the file's name and size, and that each video button writes its action name into a text
 * view.
 */
package com.ralrobex.scanlibrary.img

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImgScreensTest {
    /**
     * Generic builder that puts the path extra on an intent for the given screen and runs it
     * through setup(). Screens that need no file get the empty default.
     */
    private fun <T : Activity> open(type: Class<T>, path: String = "") = Robolectric.buildActivity(
        type, Intent(RuntimeEnvironment.getApplication(), type).putExtra("path", path)).setup().get()

    @Test
    fun detailsShowOnTheToolButtonHideAndClose() {
        // The file holds exactly 12 bytes in the cache dir, so the expected size line is 12 B.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "a.png").apply { writeBytes(ByteArray(12)) }
        val activity = open(ImgDetailsActivity::class.java, file.path)
        val details = activity.findViewById<TextView>(R.id.img_details_text)
        activity.findViewById<View>(R.id.img_details_tool).performClick()
        assertEquals(View.VISIBLE, details.visibility)
        // The name and the size are joined by a newline; for this 12-byte file the size reads 12
        // B.
        assertEquals("a.png\n12 B", details.text.toString())
        activity.findViewById<View>(R.id.img_details_hide).performClick()
        assertEquals(View.GONE, details.visibility)
        activity.findViewById<View>(R.id.img_details_close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun personAndSourceScreensClose() {
        open(PeoplePicActivity::class.java).apply { findViewById<View>(R.id.people_pic_close).performClick() }
            .also { assertTrue(it.isFinishing) }
        open(ImageSourceActivity::class.java).apply { findViewById<View>(R.id.image_source_close).performClick() }
            .also { assertTrue(it.isFinishing) }
    }

    @Test
    fun videoButtonsRunTheirActions() {
        val activity = open(VideoDetailsActivity::class.java)
        val text = activity.findViewById<TextView>(R.id.video_action_text)
        activity.findViewById<View>(R.id.video_recover).performClick()
        // Each button replaces the text with its own action name. The second check therefore also
        // shows that the first text was overwritten.
        assertEquals("video_recover", text.text.toString())
        activity.findViewById<View>(R.id.video_play_all).performClick()
        assertEquals("video_play_all", text.text.toString())
    }
}
