/*
 * Tests the album screen on PNG files placed in the app's external pictures folder, with storage
 * mounted. An empty folder shows a toast and finishes the screen. Horizontal swipes move
 * currentIndex. A picture removed while the screen is stopped is dropped on restart. The delete
 * button removes files one at a time, and deleting the last one closes the screen.
 */
package com.ralrobex.scanlibrary.camera

import android.graphics.Bitmap
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.PathUtils
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NewAlbumActivityTest {
    @Before
    fun mountStorage() = ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)

    /** Pictures where the camera screens save them, oldest first. */
    private fun pictures(n: Int): List<File> = (0 until n).map { i ->
        File(PathUtils.getExternalAppPicturesPath()).apply { mkdirs() }.resolve("$i.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // File i is stamped (i + 1) · 1,000,000 ms, so 0.png at 1,000,000 is older than 1.png
            // at 2,000,000 and comes first.
            setLastModified(1_000_000L * (i + 1))
        }
    }

    @Test
    fun emptyAlbumToastsAndCloses() {
        val activity = Robolectric.buildActivity(NewAlbumActivity::class.java).setup().get()
        assertEquals("没有照片了！", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun swipeLeftShowsTheNextAndRightThePrevious() {
        val files = pictures(2)
        val controller = Robolectric.buildActivity(NewAlbumActivity::class.java).setup()
        val activity = controller.get()
        // A swipe is a down, a move to the midpoint and an up, all at y = 200 within 20 ms; 300 to
        // 20 is a leftward swipe.
        fun swipe(from: Float, to: Float) {
            val t = SystemClock.uptimeMillis()
            activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 200f, 0))
            activity.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (from + to) / 2, 200f, 0))
            activity.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, 200f, 0))
        }
        swipe(300f, 20f)
        assertEquals(1, activity.currentIndex)
        swipe(20f, 300f)
        assertEquals(0, activity.currentIndex)
        swipe(300f, 20f)
        // The screen is stopped at index 1, that file is deleted, and the screen is restarted; one
        // picture remains, and the index falls back to 0.
        controller.pause().stop()
        files[1].delete()
        controller.restart().start().resume()
        assertEquals(0, activity.currentIndex)
    }

    @Test
    fun deleteRemovesThePictureAndTheLastOneCloses() {
        val files = pictures(2)
        val activity = Robolectric.buildActivity(NewAlbumActivity::class.java).setup().get()
        val delete = activity.findViewById<View>(R.id.delete_btn)
        delete.performClick()
        assertFalse(files[0].exists())
        // Deleting at index 0 removes the oldest file, which leaves only the second file in
        // photoPaths.
        assertEquals(listOf(files[1].absolutePath), activity.photoPaths)
        delete.performClick()
        assertFalse(files[1].exists())
        assertEquals("没有照片了！", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
