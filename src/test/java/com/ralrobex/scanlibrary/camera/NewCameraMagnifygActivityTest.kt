/*
 * Robolectric tests for NewCameraMagnifygActivity. They run against CameraStandIn, which is
 * installed and told what the camera sees, and against a RecognitionServer that is started before
 * each test and stopped after it. Recognition runs open the screen with a viewFromType mode and
 * read the words out of the DiscernTipsDialog it shows. Magnifier runs open it with isBlowUp and
 * drive the zoom bar, the flash, lens and close buttons. Checks that depend on the camera binding
 * or on the capture go through CameraStandIn.waitFor, and the test asserts that it returns true.
 */
package com.ralrobex.scanlibrary.camera

import android.content.Intent
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import app.camera.CameraStandIn
import app.dialog.DiscernTipsDialog
import com.jyhy.qitubaihuajieyashi.R
import org.junit.After
import org.junit.Assert.assertEquals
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
import server.RecognitionServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewCameraMagnifygActivityTest {
    /**
     * JUnit builds a new test instance for each test, so setUp and stopServer start and stop the
     * same server object.
     */
    private val server = RecognitionServer(8089)

    @Before
    fun setUp() {
        CameraStandIn.install()
        server.start()
    }

    @After
    fun stopServer() = server.stop()

    /** Opens the screen in a recognition [mode]; its first start captures what the camera sees. */
    private fun wordsRead(mode: Int, seen: String): String {
        CameraStandIn.sees(seen)
        val intent = Intent(RuntimeEnvironment.getApplication(), NewCameraMagnifygActivity::class.java).putExtra("viewFromType", mode)
        Robolectric.buildActivity(NewCameraMagnifygActivity::class.java, intent).setup()
        // The result dialog appears only after the capture and recognition have finished, so the
        // helper waits for it before casting.
        assertTrue(CameraStandIn.waitFor { ShadowDialog.getLatestDialog() is DiscernTipsDialog })
        return (ShadowDialog.getLatestDialog() as DiscernTipsDialog).wordsText!!.text.toString()
    }

    @Test
    fun textModeShowsTheTextRead() = assertEquals("HELLO 2026", wordsRead(5, "HELLO 2026"))

    @Test
    fun digitModeShowsOnlyTheDigits() = assertEquals("1234", wordsRead(7, "AB12 CD34"))

    private fun magnifier(): NewCameraMagnifygActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewCameraMagnifygActivity::class.java).putExtra("isBlowUp", true)
        val activity = Robolectric.buildActivity(NewCameraMagnifygActivity::class.java, intent).setup().get()
        // cameraControl is non-null only after the camera has been bound, and the zoom, flash,
        // lens and close tests all need that.
        assertTrue(CameraStandIn.waitFor { activity.cameraControl != null })
        return activity
    }

    @Test
    fun startOpensTheScreenInTheGivenMode() {
        // A plain AppCompatActivity serves as the caller. Robolectric records the intent passed to
        // startActivity instead of launching it, and nextStartedActivity reads that intent back.
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NewCameraMagnifygActivity.start(caller, 7)
        // The mode travels as the viewFromType extra. The 0 here is only the fallback used if the
        // extra were missing.
        assertEquals(7, shadowOf(caller).nextStartedActivity.getIntExtra("viewFromType", 0))
    }

    @Test
    fun magnifierBindsWithoutCaptureAndItsBarZooms() {
        val activity = magnifier()
        // With isBlowUp the capture button is expected to be GONE, not just INVISIBLE.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.camera_capture_button).visibility)
        // Setting progress from code still fires the bar's change listener, which is what applies
        // the zoom. Progress 50 is expected to read back as linear zoom 0.5.
        activity.findViewById<SeekBar>(R.id.linear_zoom).progress = 50
        assertTrue(CameraStandIn.waitFor { activity.cameraInfo!!.zoomState.value!!.linearZoom == 0.5f })
    }

    @Test
    fun flashAndLensButtonsRebind() {
        val activity = magnifier()
        activity.findViewById<View>(R.id.flash_switch_button).performClick()
        // One click is expected to move the flash from its starting mode to FLASH_MODE_ON, as seen
        // on the rebound ImageCapture.
        assertTrue(CameraStandIn.waitFor { activity.imageCapture!!.flashMode == ImageCapture.FLASH_MODE_ON })
        activity.findViewById<View>(R.id.camera_switch_button).performClick()
        // The selector swap is checked at once, by identity. The lens facing of the bound camera
        // only changes after the rebind, hence the wait.
        assertSame(CameraSelector.DEFAULT_FRONT_CAMERA, activity.cameraSelector)
        assertTrue(CameraStandIn.waitFor { activity.cameraInfo!!.lensFacing == CameraSelector.LENS_FACING_FRONT })
    }

    @Test
    fun closeReleasesTheCameraAndFinishes() {
        val activity = magnifier()
        activity.findViewById<View>(R.id.magnify_close).performClick()
        // Finishing is waited for rather than read at once, because the camera release and the
        // finish follow the close click.
        assertTrue(CameraStandIn.waitFor { activity.isFinishing })
    }
}
