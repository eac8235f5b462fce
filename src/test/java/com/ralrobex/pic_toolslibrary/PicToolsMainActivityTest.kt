/*
 * Drives PicToolsMainActivity's home actions, its QR scan round trip and its bottom tabs. The
 * activity is a field initialiser, so each test starts from a new one, and every interaction goes
 * through tap.
 */
package com.ralrobex.pic_toolslibrary

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import app.camera.CameraStandIn
import app.coloring.ui.ColoringCategoryFragment
import app.coloring.ui.HomeFragment
import app.coloring.ui.ToolsFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.integration.android.IntentIntegrator
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PicToolsMainActivityTest {
    private val activity = Robolectric.buildActivity(PicToolsMainActivity::class.java).setup().get()

    /**
     * Clicks by id, and the !! throws if the view is missing. It then idles so posted navigation
     * runs, and returns the next started intent or null.
     */
    private fun tap(id: Int): Intent? {
        activity.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun actionsOpenTheirScreens() {
        assertEquals(PicToolsSettingActivity::class.java.name, tap(R.id.main_setting)?.component?.className)
        assertEquals(PICColorActivity::class.java.name, tap(R.id.main_color)?.component?.className)
        assertEquals(PCCompressActivity::class.java.name, tap(R.id.main_compress)?.component?.className)
        assertEquals(ToolsWaterMarkActivity::class.java.name, tap(R.id.main_water_mark)?.component?.className)
        // The ?. chains turn a missing intent into a failed comparison against null instead of a
        // crash.
        assertEquals("android.settings.DISPLAY_SETTINGS", tap(R.id.main_display)?.action)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun qrScanResultIsShown() {
        val scan = tap(R.id.main_qr_scan)!!
        assertEquals(CaptureScanActivity::class.java.name, scan.component!!.className)
        // The scan intent limits formats to QR_CODE through the SCAN_FORMATS extra.
        assertEquals("QR_CODE", scan.getStringExtra("SCAN_FORMATS"))
        CameraStandIn.install()
        // The scene is 640 by 480 and white. A 240 px QR code encoding "hello 42" is drawn at
        // (200, 120), so it spans x 200 to 440 and y 120 to 360, fully inside the frame.
        CameraStandIn.scene = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            Canvas(this).drawBitmap(BarcodeEncoder().encodeBitmap("hello 42", BarcodeFormat.QR_CODE, 240, 240), 200f, 120f, null)
        }
        val scanner = Robolectric.buildActivity(CaptureScanActivity::class.java, scan).setup().get()
        // waitFor must report true, which happens only if the scanner finishes by itself after
        // reading the code.
        assertTrue(CameraStandIn.waitFor { scanner.isFinishing })
        shadowOf(activity).receiveResult(scan, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        // The decoded text comes back in the scanner's result, and the main activity shows it as a
        // toast.
        assertEquals("hello 42", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bottomBarSwitchesTabs() {
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.main_container)
        assertTrue(shown() is HomeFragment)
        tap(R.id.main_tab_coloring)
        assertTrue(shown() is ColoringCategoryFragment)
        tap(R.id.main_tab_tools)
        assertTrue(shown() is ToolsFragment)
        tap(R.id.main_tab_home)
        assertTrue(shown() is HomeFragment)
    }
}
