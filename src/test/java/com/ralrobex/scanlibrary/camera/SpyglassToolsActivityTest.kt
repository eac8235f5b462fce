package com.ralrobex.scanlibrary.camera

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import app.camera.CameraStandIn
import app.camera.DisplayMode
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SpyglassToolsActivityTest {
    @Before
    fun setUp() = CameraStandIn.install()

    /** First start: the consent dialog, agreed, requests the permissions and binds the camera. */
    private fun started(): SpyglassToolsActivity {
        val activity = Robolectric.buildActivity(SpyglassToolsActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.protocol_agree).performClick()
        assertTrue(CameraStandIn.waitFor { activity.camera != null })
        return activity
    }

    @Test
    fun agreeingStoresTheGrantAndBindsTheBackCamera() {
        val activity = started()
        assertTrue(activity.hasGetPermission)
        assertEquals(CameraSelector.LENS_FACING_BACK, activity.preview!!.lensFacing)
    }

    @Test
    fun cancellingTheConsentToastsAndCloses() {
        val activity = Robolectric.buildActivity(SpyglassToolsActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.protocol_cancel).performClick()
        assertEquals("没有相机授权与本地存储权限授权，无法使用！", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun zoomBarSetsTheLinearZoom() {
        val activity = started()
        activity.findViewById<SeekBar>(R.id.linear_zoom).progress = 50
        assertTrue(CameraStandIn.waitFor { activity.preview!!.zoomState.value!!.linearZoom == 0.5f })
    }

    @Test
    fun flashButtonRebindsWithTheNextFlashMode() {
        val activity = started()
        activity.findViewById<View>(R.id.flash_switch_button).performClick()
        assertTrue(CameraStandIn.waitFor { activity.imageCapture!!.flashMode == ImageCapture.FLASH_MODE_ON })
    }

    @Test
    fun switchButtonRebindsTheFrontCamera() {
        val activity = started()
        activity.findViewById<View>(R.id.camera_switch_button).performClick()
        assertSame(DisplayMode.SECONDARY, activity.cameraSelector)
        assertTrue(CameraStandIn.waitFor { activity.preview!!.lensFacing == CameraSelector.LENS_FACING_FRONT })
    }

    @Test
    fun tapOnThePreviewShowsTheFocusRing() {
        val activity = started()
        val t = SystemClock.uptimeMillis()
        activity.viewFinder!!.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        activity.viewFinder!!.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100f, 100f, 0))
        assertEquals(View.VISIBLE, activity.focusView!!.visibility)
    }

    @Test
    fun albumButtonOpensTheAlbumAndBackCloses() {
        val activity = started()
        activity.findViewById<View>(R.id.photo_view_button).performClick()
        assertEquals(NewAlbumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
    }
}
