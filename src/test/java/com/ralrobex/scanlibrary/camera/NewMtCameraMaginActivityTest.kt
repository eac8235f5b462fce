/*
 * Robolectric tests for NewMtCameraMaginActivity, with CameraStandIn installed before each test.
 * They cover the permission request and grant path, the brightness and zoom bars, flash and lens
 * rebinding, the capture round trip through a RecognitionServer, failure handling when no server
 * is running, an empty reply and the album button. started() builds the activity and waits until
 * cameraControl is set. The server is started only inside the capture test, so the other tests run
 * with no server answering.
 */
package com.ralrobex.scanlibrary.camera

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.SeekBar
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import app.camera.CameraStandIn
import app.dialog.PicShowDialog
import com.ralrobex.scanlibrary.bean.MtLandscapeResponse
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewMtCameraMaginActivityTest {
    /**
     * These are the three permissions the grant test denies and then grants. The test answers with
     * three PERMISSION_GRANTED results in this same order.
     */
    private val permissions = arrayOf(
        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    @Before
    fun setUp() = CameraStandIn.install()

    private fun started(): NewMtCameraMaginActivity {
        val activity = Robolectric.buildActivity(NewMtCameraMaginActivity::class.java).setup().get()
        assertTrue(CameraStandIn.waitFor { activity.cameraControl != null })
        return activity
    }

    @Test
    fun asksWithCode10ThenBindsOnGrant() {
        // With the permissions denied, the activity is expected to ask for them, and the recorded
        // request carries code 10.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(*permissions)
        val activity = Robolectric.buildActivity(NewMtCameraMaginActivity::class.java).setup().get()
        assertEquals(10, shadowOf(activity).lastRequestedPermission.requestCode)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        // Robolectric records permission requests but does not answer them. The test therefore
        // calls the result callback itself after granting, and this call is what the camera
        // binding is expected to follow.
        activity.onRequestPermissionsResult(10, permissions, IntArray(3) { PackageManager.PERMISSION_GRANTED })
        assertTrue(CameraStandIn.waitFor { activity.cameraControl != null })
    }

    @Test
    fun barsSetBrightnessAndZoom() {
        val activity = started()
        activity.findViewById<SeekBar>(R.id.light_zoom).progress = 255
        // Progress 255 is expected to give full window brightness 1f. The value is read straight
        // from the window attributes, with no wait.
        assertEquals(1f, activity.window.attributes.screenBrightness)
        activity.findViewById<SeekBar>(R.id.linear_zoom).progress = 50
        // Progress 50 is expected to read back as linear zoom 0.5 once the bound camera has
        // applied it.
        assertTrue(CameraStandIn.waitFor { activity.cameraInfo!!.zoomState.value!!.linearZoom == 0.5f })
    }

    @Test
    fun flashAndSwitchRebind() {
        val activity = started()
        activity.findViewById<View>(R.id.flash_switch_button).performClick()
        assertTrue(CameraStandIn.waitFor { activity.imageCapture!!.flashMode == ImageCapture.FLASH_MODE_ON })
        activity.findViewById<View>(R.id.camera_switch_button).performClick()
        assertTrue(CameraStandIn.waitFor { activity.cameraInfo!!.lensFacing == CameraSelector.LENS_FACING_FRONT })
    }

    @Test
    fun captureShowsBeforeAndAfterAndDismissesTheLoading() {
        // The server is started here rather than in a @Before, so the failure tests below have no
        // server to reach. The finally stops it even when an assertion fails.
        val server = RecognitionServer(8089).apply { start() }
        try {
            val activity = started()
            // Capturing only after accessToken is set keeps the token fetch and the capture from
            // overlapping.
            assertTrue(CameraStandIn.waitFor { activity.viewModel!!.accessToken != null })
            activity.findViewById<View>(R.id.camera_capture_button).performClick()
            assertTrue(CameraStandIn.waitFor { ShadowDialog.getLatestDialog() is PicShowDialog })
            // The loading dialog must already be dismissed by the time the result dialog is up.
            assertFalse(activity.loadingDialog!!.isShowing)
        } finally {
            server.stop()
        }
    }

    @Test
    fun failedRequestDismissesTheLoadingAndToasts() {
        val activity = started()
        // With no server running, the token fetch is expected to raise the first toast. The count
        // is what tells that toast apart from the capture's failure toast.
        assertTrue(CameraStandIn.waitFor { ShadowToast.shownToastCount() == 1 }) // no token without the server
        activity.findViewById<View>(R.id.camera_capture_button).performClick()
        // The failed capture request adds the second toast, and it must also dismiss the loading
        // dialog.
        assertTrue(CameraStandIn.waitFor { ShadowToast.shownToastCount() == 2 })
        assertFalse(activity.loadingDialog!!.isShowing)
    }

    @Test
    fun replyWithNoPictureToasts() {
        val activity = started()
        // Setting the LiveData value on the main thread runs the activity's active observer at
        // once. The empty list stands for a reply that carries no picture.
        activity.viewModel!!.resultLiveData.value = MtLandscapeResponse(emptyList())
        // The toast text is compared exactly, so any change to the message breaks this check.
        assertEquals("获取信息失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun albumButtonOpensTheAlbum() {
        val activity = started()
        activity.findViewById<View>(R.id.photo_view_button).performClick()
        // Only the target class of the recorded intent is checked.
        assertEquals(NewAlbumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
