/*
 * Tests the low-poly screen on a picture that is red on its left half and blue on its right.
 * Generating from it and then saving gives a picture of the same 80-pixel width. The generate
 * button refuses to run before any pick, and again until a new pick is made. The activity field is
 * built fresh for each test, because JUnit creates a new instance per test method. generate()
 * waits for currentImage to become a different object.
 */
package com.ralrobex.pic_toolslibrary

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ScanCallbackShadow::class])
class PictureLowPolyActivityTest {

    private val activity = Robolectric.buildActivity(PictureLowPolyActivity::class.java).setup().get()

    /** Picks a picture red on the left half and blue on the right. */
    private fun pickHalves(name: String) {
        val file = PickedImages.png(name, 80, 40) { x, _ -> if (x < 40) Color.RED else Color.BLUE }
        PickedImages.pick(activity, activity.findViewById(R.id.low_poly_pick), Intent().setData(Uri.fromFile(file)))
    }

    private fun generate() {
        val before = activity.currentImage
        activity.findViewById<View>(R.id.low_poly_generate).performClick()
        // Identity is compared, not equality, so any newly produced bitmap ends the wait; if none
        // appears, waitFor fails after 20 s.
        PickedImages.waitFor { activity.currentImage !== before }
    }

    @Test
    fun generatedPictureIsSaved() {
        pickHalves("halves.png")
        generate()
        activity.findViewById<View>(R.id.low_poly_save).performClick()

        val saved = PickedImages.saved(activity, "/示例相册/LowPoly图片/")
        assertEquals(80, saved.width)
        // Points well inside each flat half keep their exact colour.
        assertEquals(Color.RED, saved.getPixel(10, 20))
        assertEquals(Color.BLUE, saved.getPixel(70, 20))
    }

    @Test
    fun generateAsksForAPictureThenForANewOneAndRunsAgainAfterANewPick() {
        activity.findViewById<View>(R.id.low_poly_generate).performClick()
        assertTrue(PickedImages.texts(activity).contains("请先选择图片"))

        pickHalves("one.png")
        generate()
        val first = activity.currentImage
        activity.findViewById<View>(R.id.low_poly_generate).performClick()
        assertTrue(PickedImages.texts(activity).contains("请重新选择图片"))
        // The refused run leaves the very same bitmap object in place.
        assertTrue(first === activity.currentImage)

        // A new pick lets generate run again (generate() times out otherwise).
        pickHalves("two.png")
        generate()
    }
}
