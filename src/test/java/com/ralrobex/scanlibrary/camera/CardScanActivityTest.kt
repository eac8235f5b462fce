/*
 * Runs the card screen against a RecognitionServer on port 8089, started before and stopped after
 * each test. scan() waits for the activity's tokenBean and draws the given lines as black text on
 * a white bitmap. It stores that bitmap as a PNG, hands its path to imagePath and taps the
 * recognise button. The tests then wait for the info text to change, and check either the fields
 * or the red error.
 */
package com.ralrobex.scanlibrary.camera

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import app.camera.CameraStandIn
import com.jyhy.qitubaihuajieyashi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.RecognitionServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardScanActivityTest {
    private val server = RecognitionServer(8089)

    @Before fun startServer() = server.start()

    @After fun stopServer() = server.stop()

    private fun scan(vararg lines: String): CardScanActivity {
        val activity = Robolectric.buildActivity(CardScanActivity::class.java).setup().get()
        // Waiting for tokenBean keeps the tap from happening before the token request has
        // finished.
        CameraStandIn.waitFor { activity.tokenBean != null }
        // The height is 80 plus 70 per line. With four lines the bitmap is 360 high, and the
        // baselines fall at 80, 150, 220 and 290, which leaves room below the last line.
        val bitmap = Bitmap.createBitmap(700, 80 + 70 * lines.size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint().apply { textSize = 48f; color = Color.BLACK; isAntiAlias = true }
        lines.forEachIndexed { i, line -> canvas.drawText(line, 20f, 80f + 70 * i, paint) }
        val file = File(activity.cacheDir, "card.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity.imagePath = file.absolutePath
        activity.findViewById<View>(R.id.card_recognize_button)!!.performClick()
        return activity
    }

    @Test
    fun recognisedPassFieldsAreShown() {
        val info = scan("往来港澳通行证", "王小明", "C12345678", "1990.01.02").findViewById<TextView>(R.id.info_text)!!
        CameraStandIn.waitFor { info.text.contains("证件号码") }
        assertTrue(info.text.toString(), info.text.contains("证件号码：C12345678"))
        assertTrue(info.text.toString(), info.text.contains("出生日期：1990.01.02"))
        // The trailing newline checks that the name field ends right after the name.
        assertTrue(info.text.toString(), info.text.contains("姓名：王小明\n"))
    }

    @Test
    fun passWithoutNumberShowsRedError() {
        val info = scan("HELLO").findViewById<TextView>(R.id.info_text)!!
        CameraStandIn.waitFor { info.text.contains("异常") }
        assertEquals("该通行证信息异常，请上传正确的通行证信息", info.text.toString())
        // The error's red is checked through the text view's current colour.
        assertEquals(Color.RED, info.currentTextColor)
    }

    @Test
    fun recogniseWithoutImageAsksForOne() {
        val activity = Robolectric.buildActivity(CardScanActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.card_recognize_button)!!.performClick()
        assertEquals("请先上传图片", ShadowToast.getTextOfLatestToast())
    }
}
