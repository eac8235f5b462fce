package com.ralrobex.pic_toolslibrary

import android.content.ClipData
import android.content.Intent
import android.graphics.Color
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
            clipData = ClipData.newRawUri("", Uri.fromFile(first)).apply { addItem(ClipData.Item(Uri.fromFile(second))) }
        }
        PickedImages.pick(activity, activity.findViewById<View>(R.id.hide_pick), data)

        val result = PickedImages.saved(activity, "/示例相册/隐藏图/")
        val pixel = result.getPixel(4, 4)
        val alpha = Color.alpha(pixel) / 255f
        val onBlack = alpha * Color.red(pixel)
        assertEquals(100f, onBlack, 2f)
        assertEquals(178f, onBlack + (1 - alpha) * 255, 2f)
        assertEquals(8, result.width)
        assertEquals(100, activity.progressBar.progress)
        assertNotNull(activity.resultImageView.drawable)
    }
}
