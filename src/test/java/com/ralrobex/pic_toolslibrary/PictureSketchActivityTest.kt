package com.ralrobex.pic_toolslibrary

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ScanCallbackShadow::class])
class PictureSketchActivityTest {

    @Test
    fun previewIsSavedAsPng() {
        val activity = Robolectric.buildActivity(PictureSketchActivity::class.java).setup().get()
        val sketch = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
        activity.binding.previewImage.setImageBitmap(sketch)
        activity.findViewById<View>(R.id.sketch_save).performClick()

        val saved = PickedImages.saved(activity, "/样例应用/图片转素描图/")
        assertEquals(6, saved.width)
        assertEquals(Color.DKGRAY, saved.getPixel(3, 2))
    }
}
