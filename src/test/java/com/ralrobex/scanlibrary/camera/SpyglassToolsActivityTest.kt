/*
 * Robolectric tests for SpyglassToolsActivity, with CameraStandIn installed and a
 * RecognitionServer running around every test. started() opens the screen with a viewFromType,
 * agrees to the consent dialog shown on first start and waits for cameraControl. Each camera test
 * therefore begins with the grant given and the back camera bound. The tests follow a capture to
 * its three outcomes by type: text read into DiscernTipsDialog, a before-and-after PicShowDialog,
 * and a hand-off to PicStyleActivity. They also exercise zoom, flash, lens switch, tap-to-focus,
 * the album button and back.
 */
package com.ralrobex.scanlibrary.camera

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import app.camera.CameraStandIn
import app.dialog.DiscernTipsDialog
import app.dialog.PicShowDialog
import com.blankj.utilcode.util.PathUtils
import com.jyhy.qitubaihuajieyashi.R
import com.ralrobex.scanlibrary.bean.MtLandscapeResponse
import com.ralrobex.scanlibrary.img.PicStyleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.RecognitionServer
import utils.ImageFileUtils
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpyglassToolsActivityTest {
    /**
     * A new server object exists for each test instance; setUp starts it and stopServer stops it.
     */
    private val server = RecognitionServer(8089)

    @Before
    fun setUp() {
        CameraStandIn.install()
        server.start()
    }

    @After
    fun stopServer() = server.stop()

    /** First start: the consent dialog, agreed, requests the permissions and binds the camera. */
    private fun started(type: Int = 0): SpyglassToolsActivity {
        // Type 0 is the default, used by the text capture test and the control tests.
        val intent = Intent(RuntimeEnvironment.getApplication(), SpyglassToolsActivity::class.java).putExtra("viewFromType", type)
        val activity = Robolectric.buildActivity(SpyglassToolsActivity::class.java, intent).setup().get()
        // Right after setup the consent dialog is the latest dialog. Without this click the wait
        // for cameraControl below is expected to fail.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.protocol_agree).performClick()
        assertTrue(CameraStandIn.waitFor { activity.cameraControl != null })
        return activity
    }

    @Test
    fun agreeingStoresTheGrantAndBindsTheBackCamera() {
        val activity = started()
        // hasGetPermission records that the user agreed to the consent dialog.
        assertTrue(activity.hasGetPermission)
        assertEquals(CameraSelector.LENS_FACING_BACK, activity.cameraInfo!!.lensFacing)
    }

    @Test
    fun captureSavesToTheAlbumFolderAndShowsTheTextRead() {
        // This is set before started(), so the capture sees this text.
        CameraStandIn.sees("HELLO 2026")
        val activity = started()
        // Capturing only after accessToken is set keeps the token fetch and the capture from
        // overlapping.
        assertTrue(CameraStandIn.waitFor { activity.viewModel!!.accessToken != null })
        activity.findViewById<View>(R.id.camera_capture_button).performClick()
        assertTrue(CameraStandIn.waitFor { ShadowDialog.getLatestDialog() is DiscernTipsDialog })
        assertEquals("HELLO 2026", (ShadowDialog.getLatestDialog() as DiscernTipsDialog).wordsText!!.text.toString())
        // The capture is also expected to leave at least one image under the app's external
        // pictures directory, found through ImageFileUtils.
        assertTrue(ImageFileUtils.listImagePaths(PathUtils.getExternalAppPicturesPath()).isNotEmpty())
    }

    @Test
    fun imageTypeCaptureShowsBeforeAndAfterAndDismissesTheLoading() {
        // Type 8 takes the before-and-after path instead of the text dialog.
        val activity = started(8)
        assertTrue(CameraStandIn.waitFor { activity.viewModel!!.accessToken != null })
        activity.findViewById<View>(R.id.camera_capture_button).performClick()
        assertTrue(CameraStandIn.waitFor { ShadowDialog.getLatestDialog() is PicShowDialog })
        assertFalse(activity.loadingDialog!!.isShowing)
        // A default MtLandscapeResponse carries no picture. Pushing it through the LiveData must
        // raise the failure toast even after a successful capture.
        activity.viewModel!!.resultLiveData.value = MtLandscapeResponse() // a reply with no picture
        assertEquals("获取信息失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun styleCaptureHandsThePictureToTheStyleScreenAndCloses() {
        // Type 9 hands the picture to PicStyleActivity. This capture is made without first waiting
        // for the token.
        val activity = started(9)
        activity.findViewById<View>(R.id.camera_capture_button).performClick()
        // The activity is expected to finish itself after starting the style screen.
        assertTrue(CameraStandIn.waitFor { activity.isFinishing })
        val next = shadowOf(activity).nextStartedActivity
        // The path extra must point to a picture file that was actually written and is not empty.
        assertTrue(File(next.getStringExtra("path")!!).length() > 0)
        // The recorded intent is replayed into a real PicStyleActivity. This checks that the
        // extras it carries are enough for that screen to start and then close.
        val style = Robolectric.buildActivity(PicStyleActivity::class.java, next).setup().get()
        style.findViewById<View>(R.id.pic_style_close).performClick()
        assertTrue(style.isFinishing)
    }

    @Test
    fun cancellingTheConsentToastsAndCloses() {
        // Cancelling the consent leaves the activity without the permissions. It is expected to
        // show the refusal toast and finish rather than stay open.
        val activity = Robolectric.buildActivity(SpyglassToolsActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.protocol_cancel).performClick()
        assertEquals("没有相机授权与本地存储权限授权，无法使用！", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun zoomBarSetsTheLinearZoom() {
        val activity = started()
        activity.findViewById<SeekBar>(R.id.linear_zoom).progress = 50
        // Progress 50 is expected to read back as linear zoom 0.5 once the camera has applied it.
        assertTrue(CameraStandIn.waitFor { activity.cameraInfo!!.zoomState.value!!.linearZoom == 0.5f })
    }

    @Test
    fun flashButtonRebindsWithTheNextFlashMode() {
        val activity = started()
        activity.findViewById<View>(R.id.flash_switch_button).performClick()
        // One click is expected to move the flash to FLASH_MODE_ON on the rebound ImageCapture.
        assertTrue(CameraStandIn.waitFor { activity.imageCapture!!.flashMode == ImageCapture.FLASH_MODE_ON })
    }

    @Test
    fun switchButtonRebindsTheFrontCamera() {
        val activity = started()
        activity.findViewById<View>(R.id.camera_switch_button).performClick()
        // The selector is swapped to DEFAULT_FRONT_CAMERA at once, checked by identity. The bound
        // camera's lens facing only changes after the rebind.
        assertSame(CameraSelector.DEFAULT_FRONT_CAMERA, activity.cameraSelector)
        assertTrue(CameraStandIn.waitFor { activity.cameraInfo!!.lensFacing == CameraSelector.LENS_FACING_FRONT })
    }

    @Test
    fun tapOnThePreviewShowsTheFocusRing() {
        val activity = started()
        // A down and an up event 50 ms apart at the same point make a tap. Both events carry the
        // same down time t, as events of one MotionEvent gesture do.
        val t = SystemClock.uptimeMillis()
        activity.viewFinder!!.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        activity.viewFinder!!.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100f, 100f, 0))
        // The focus ring is expected to be visible right after the tap; the test does not wait for
        // a focus result.
        assertEquals(View.VISIBLE, activity.focusView!!.visibility)
    }

    @Test
    fun albumButtonOpensTheAlbumAndBackCloses() {
        val activity = started()
        activity.findViewById<View>(R.id.photo_view_button).performClick()
        assertEquals(NewAlbumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The back button finishes the screen directly, with no wait.
        activity.findViewById<View>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
    }
}
