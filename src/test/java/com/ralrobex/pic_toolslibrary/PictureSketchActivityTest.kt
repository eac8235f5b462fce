/*
 * Picks a 60x40 picture, red left of x = 30 and white to its right, and saves the sketch. It then
 * checks three points on row 20: flat areas come out white, and the column at the colour edge
 * comes out grey 142.
 */
package com.ralrobex.pic_toolslibrary

import android.content.Intent
import android.graphics.Color
import android.net.Uri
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
    fun pickedPictureIsSketchedAndSavedAsPng() {
        val activity = Robolectric.buildActivity(PictureSketchActivity::class.java).setup().get()
        // Red (grey 76) left of x = 30, white right: flat parts dodge to white, the edge gives a grey
        // line, 76 * 255 / (255 - (179 + 179 + 0) / 3) = 142.
        val file = PickedImages.png("halves.png", 60, 40) { x, _ -> if (x < 30) Color.RED else Color.WHITE }
        PickedImages.pick(activity, activity.findViewById(R.id.sketch_pick), Intent().setData(Uri.fromFile(file)))
        activity.findViewById<View>(R.id.sketch_save).performClick()

        val saved = PickedImages.saved(activity, "/样例应用/图片转素描图/")
        assertEquals(60, saved.width)
        // x = 29 is the last red column, next to the edge; x = 5 and x = 50 lie inside the flat
        // areas.
        assertEquals(listOf(Color.WHITE, Color.rgb(142, 142, 142), Color.WHITE), listOf(5, 29, 50).map { saved.getPixel(it, 20) })
    }
}
