/*
 * Runs one loop over a map from activity class to title string resource. mapOf keeps insertion
 * order, so the screens are checked in the listed order, and the first failing assertion stops the
 * rest.
 */
package com.ralrobex.pic_toolslibrary

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The colour, grey, pixel, blur and text screens: each opens with its title, and its back button closes it. */
@RunWith(RobolectricTestRunner::class)
class PictureToolScreensTest {

    /**
     * Lists a view and all its descendants depth-first, the view itself first; this finds buttons
     * nested at any depth in the toolbar.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    @Test
    fun screensShowTitleAndGoBack() {
        mapOf(
            PICColorActivity::class.java to R.string.pic_color_title,
            PictureGreyActivity::class.java to R.string.picture_grey_title,
            PicturePixelActivity::class.java to R.string.picture_pixel_title,
            ToolsPictureBlurActivity::class.java to R.string.picture_blur_title,
            PictureTextActivity::class.java to R.string.text_title,
        ).forEach { (type, title) ->
            val activity: AppCompatActivity = Robolectric.buildActivity(type).setup().get()
            val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
            assertEquals(activity.getString(title), toolbar.title.toString())
            // single() fails if the toolbar holds no ImageButton or more than one, so the tap
            // always reaches exactly one button.
            views(toolbar).filterIsInstance<ImageButton>().single().performClick()
            // The class's simple name is the failure message, which names the screen that did not
            // close.
            assertTrue(type.simpleName, activity.isFinishing)
        }
    }
}
