/*
 * Checks that picking two images in the hiding screen saves one semi-transparent picture whose
 * look depends on the backdrop behind it. Both tests give the picker a ClipData holding two file
 * URIs. They then wait through PickedImages.saved for the banner that names the saved file, and
 * decode that file. ScanCallbackShadow is needed so that the media scan reports back and the
 * banner can appear.
 */
package com.ralrobex.pic_toolslibrary

import android.content.ClipData
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ScanCallbackShadow::class])
class PictureHideActivityTest {

    @Test
    fun twoPickedPicturesGiveOneThatShowsTheFirstOnWhiteAndTheSecondOnBlack() {
        val activity = Robolectric.buildActivity(PictureHideActivity::class.java).setup().get()
        // Grey 100 is lightened to 178 on white, grey 200 darkened to 100 on black; the second is
        // larger and is resized to the first.
        val first = PickedImages.png("first.png", 8, 8) { _, _ -> Color.rgb(100, 100, 100) }
        val second = PickedImages.png("second.png", 16, 16) { _, _ -> Color.rgb(200, 200, 200) }
        val data = Intent().apply {
            // The first URI becomes item 0 and the second item 1; the assertions below depend on
            // this order to tell which picture shows on white.
            clipData = ClipData.newRawUri("", Uri.fromFile(first)).apply { addItem(ClipData.Item(Uri.fromFile(second))) }
        }
        PickedImages.pick(activity, activity.findViewById<View>(R.id.hide_pick), data)

        val result = PickedImages.saved(activity, "/示例相册/隐藏图/")
        val pixel = result.getPixel(4, 4)
        // Over black, a pixel of alpha a and red r shows a·r; over white it shows a·r + (1 −
        // a)·255. With 100 on black and 178 on white, a is about 0.69 and r about 144.
        val alpha = Color.alpha(pixel) / 255f
        val onBlack = alpha * Color.red(pixel)
        assertEquals(100f, onBlack, 2f)
        assertEquals(178f, onBlack + (1 - alpha) * 255, 2f)
        // The width is 8, the first picture's width, because the 16x16 second picture is scaled
        // down to it.
        assertEquals(8, result.width)
        assertEquals(100, activity.progressBar.progress)
        assertNotNull(activity.resultImageView.drawable)
    }

    @Test
    fun sameByteCountOtherShapeIsResizedAndThumbnailsKeepTheirPictures() {
        val activity = Robolectric.buildActivity(PictureHideActivity::class.java).setup().get()
        // 40x30 and 30x40: the second, grey 200 on its left half and 50 on its right, is stretched
        // to 40x30, so (35, 5) shows 50 darkened to 25 on black.
        val first = PickedImages.png("wide.png", 40, 30) { _, _ -> Color.RED }
        val second = PickedImages.png("tall.png", 30, 40) { x, _ -> if (x < 15) Color.rgb(200, 200, 200) else Color.rgb(50, 50, 50) }
        val data = Intent().apply {
            clipData = ClipData.newRawUri("", Uri.fromFile(first)).apply { addItem(ClipData.Item(Uri.fromFile(second))) }
        }
        PickedImages.pick(activity, activity.findViewById<View>(R.id.hide_pick), data)

        // Stretching 30x40 to 40x30 maps x = 35 back to about 35 · 30 / 40 = 26, which lies in the
        // right half of grey 50.
        val pixel = PickedImages.saved(activity, "/示例相册/隐藏图/").getPixel(35, 5)
        assertEquals(25f, Color.alpha(pixel) / 255f * Color.red(pixel), 2f)
        // The first thumbnail still holds the unchanged red picture.
        assertEquals(Color.RED, (activity.firstImageView.drawable as BitmapDrawable).bitmap.getPixel(0, 0))
    }
}
