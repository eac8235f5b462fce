/*
 * Picks a 30x30 picture split into nine 10x10 cells. It checks that the nine-grid screen writes
 * each cell to its own JPEG under the external folder, shows the toast and the path, and makes
 * resultLayout visible.
 */
package com.ralrobex.pic_toolslibrary

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureNineActivityTest {

    @Test
    fun pickedPictureIsSavedAsNineSlices() {
        val activity = Robolectric.buildActivity(PictureNineActivity::class.java).setup().get()
        // Nine 10x10 cells, cell n (row by row) of grey 20 * n.
        val grid = PickedImages.png("grid.png", 30, 30) { x, y -> (20 * (y / 10 * 3 + x / 10)).let { Color.rgb(it, it, it) } }
        PickedImages.pick(activity, activity.findViewById<View>(R.id.nine_pick), Intent().setData(Uri.fromFile(grid)))

        // resultLayout turning visible marks the end of the background work.
        PickedImages.waitFor { activity.resultLayout.visibility == View.VISIBLE }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        val dir = File(Environment.getExternalStorageDirectory(), "/示例相册/九宫格/")
        assertTrue(activity.pathText.text.contains(dir.absolutePath))
        for (n in 1..9) {
            // Files are numbered 1 to 9 row by row, so grid_5 is cell index 4, the centre cell,
            // with grey 80. The tolerance of 4 allows for JPEG loss.
            val slice = BitmapFactory.decodeFile(File(dir, "grid_$n.jpg").path)
            assertEquals(10, slice.width)
            assertEquals(20.0 * (n - 1), Color.red(slice.getPixel(5, 5)).toDouble(), 4.0)
        }
    }
}
