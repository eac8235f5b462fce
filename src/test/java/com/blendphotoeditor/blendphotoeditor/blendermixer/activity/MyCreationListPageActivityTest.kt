/*
 * Seeds the creation folder with one JPEG and one text file, then checks what
 * MyCreationListPageActivity does with them. Only the JPEG is listed, the empty view is hidden and
 * a thumbnail loads. Tapping the picture opens it by path in MyCreationViewPageActivity.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import app.camera.CameraStandIn
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class MyCreationListPageActivityTest {

    @Test
    fun listsSavedJpegsAndOpensOne() {
        val app = RuntimeEnvironment.getApplication()
        // creationFolder is the directory the list reads, and mkdirs makes it exist before files
        // are written into it.
        val folder = MyCreationListPageActivity.creationFolder(app).apply { mkdirs() }
        val file = File(folder, "one.jpg")
        FileOutputStream(file).use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // A non-JPEG file sits beside the picture, and the count of 1 below shows that the list
        // leaves it out.
        File(folder, "note.txt").writeText("x")
        shadowOf(app).grantPermissions(FirstEditPageActivity.STORAGE_PERMISSION)

        val activity = Robolectric.buildActivity(MyCreationListPageActivity::class.java).setup().get()
        // Runs the queued main-looper work so the adapter is filled before its count is read.
        shadowOf(Looper.getMainLooper()).idle()
        val grid = activity.findViewById<GridView>(R.id.creation_grid)
        assertEquals(1, grid.adapter.count)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.creation_empty).visibility)
        // Glide decodes on its own threads: the thumbnail arrives in real time
        assertTrue(CameraStandIn.waitFor { (grid.getChildAt(0) as ImageView).drawable != null })
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        val open = shadowOf(activity).nextStartedActivity
        // The tap passes the file's absolute path under the "path" extra, and the view page loads
        // its bitmap from that path.
        assertEquals(file.absolutePath, open.getStringExtra("path"))

        val view = Robolectric.buildActivity(MyCreationViewPageActivity::class.java, open).setup().get()
        assertNotNull((view.findViewById<ImageView>(R.id.creation_view_image).drawable as BitmapDrawable).bitmap)
    }
}
