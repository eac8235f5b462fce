/*
 * Drives the watermark screen end to end. It picks a white 200x120 PNG through the GET_CONTENT
 * picker, enters text, picks red in the colour dialog and sets full opacity. It then saves from
 * the toolbar menu and expects exactly one file under tools/picwater. The save finishes later than
 * the menu call, so saveAndWait polls the dialog while idling the main looper. A second test saves
 * with text but no picture, and expects the dialog to close anyway.
 */
package com.ralrobex.pic_toolslibrary

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jyhy.qitubaihuajieyashi.R
import com.larswerkman.holocolorpicker.ColorPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ScanCallbackShadow::class])
class ToolsWaterMarkActivityTest {

    /**
     * Runs every task already due on the main looper, without moving the clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun saveAndWait(activity: ToolsWaterMarkActivity) {
        idle()
        // Triggers the menu item as if the user chose it, without opening the menu.
        activity.binding!!.toolbar.menu.performIdentifierAction(R.id.save_pic, 0)
        // The latest dialog, read right after the save call, is the one the loop waits on to
        // close.
        val dialog = ShadowDialog.getLatestDialog()
        // Polls up to 500 rounds of idle plus a 10 ms sleep, about 5 s in all, for the dialog's
        // dismissal to be posted.
        for (i in 0 until 500) { idle(); if (!dialog.isShowing) break; Thread.sleep(10) }
        assertFalse(dialog.isShowing)
    }

    @Test
    fun pickedImageGetsColouredWatermarkAndIsSaved() {
        val activity = Robolectric.buildActivity(ToolsWaterMarkActivity::class.java).setup().get()
        val source = File(activity.cacheDir, "w.png")
        source.outputStream().use { Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        activity.binding!!.selectButton.performClick()
        idle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(source)))
        // No text has been entered yet, and the input layout carries the please_input_shuiying
        // string as its error.
        assertEquals(activity.getString(R.string.please_input_shuiying), activity.binding!!.watermarkInputLayout.error)

        activity.binding!!.watermarkInput.setText("WATERMARK")
        activity.binding!!.oneBreakButton.performClick()
        activity.binding!!.colorButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        views(dialog.window!!.decorView).filterIsInstance<ColorPicker>().single().color = Color.RED
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the one-break button and the colour dialog, watermarkText holds the entered text
        // followed by one newline.
        idle()
        assertEquals("WATERMARK\n", activity.watermarkText)
        // 255 is full opacity, so the red is not blended with the white background.
        activity.binding!!.alphaSeekBar.progress = 255

        saveAndWait(activity)
        val saved = File(android.os.Environment.getExternalStorageDirectory(), "tools/picwater").listFiles()!!.single()
        val out = BitmapFactory.decodeFile(saved.path)
        val pixels = IntArray(out.width * out.height).also { out.getPixels(it, 0, out.width, 0, 0, out.width, out.height) }
        // The source is all white, with green 255, so a pixel with red above 200 and green below
        // 60 can only come from the red watermark.
        assertTrue(pixels.any { Color.red(it) > 200 && Color.green(it) < 60 })
        // Some visible text view must show the save_to string followed by the saved file's path.
        assertTrue(views(activity.window.decorView).any { it is TextView && it.text.toString() == activity.getString(R.string.save_to) + saved.path })
        views(activity.binding!!.toolbar).filterIsInstance<ImageButton>().single().performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun saveWithoutBitmapClosesLoadingDialog() {
        val activity = Robolectric.buildActivity(ToolsWaterMarkActivity::class.java).setup().get()
        activity.binding!!.watermarkInput.setText("a")
        saveAndWait(activity)
    }
}
