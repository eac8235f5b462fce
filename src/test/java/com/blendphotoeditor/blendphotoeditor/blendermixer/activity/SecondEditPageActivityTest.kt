/*
 * Tests SecondEditPageActivity, which edits FirstEditPageActivity.pageBitmap, with native graphics
 * so that pixels can be read. Before each test the static is set to a 60 by 40 bitmap in one known
 * colour. Each test then starts the page and checks one feature: filters, text from
 * AddTextPageActivity, stickers from GetAllStickerActivity, or saving to the creation folder.
 * Results from child pages are delivered by hand through shadow activity results.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import com.blendphotoeditor.blendphotoeditor.blendermixer.view.StickerView
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SecondEditPageActivityTest {
    /**
     * Every pixel of the page bitmap has this colour, so the centre pixel shows whether a filter
     * changed the image, and the saved JPEG can be compared against it.
     */
    private val colour = Color.rgb(150, 100, 50)

    @Before
    fun page() {
        // Set before each test so every page starts from the same image.
        FirstEditPageActivity.pageBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Builds and resumes the page, then idles so its posted setup work finishes before the test
     * touches any view.
     */
    private fun start() = Robolectric.buildActivity(SecondEditPageActivity::class.java).setup().get().also { idle() }

    private fun centre(bitmap: Bitmap) = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)

    private fun shownPixel(activity: Activity) =
        centre((activity.findViewById<ImageView>(R.id.second_edit_image).drawable as BitmapDrawable).bitmap)

    /** Pixel (1, 1) of the view drawn alone: the edit frame's corner while it is in edit. */
    private fun corner(view: View) = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        .also { view.draw(Canvas(it)) }.getPixel(1, 1)

    @Test
    fun filterTabShowsSixteenDistinctFiltersAndTapAppliesOne() {
        val activity = start()
        activity.findViewById<View>(R.id.second_edit_tab2).performClick()
        idle()
        val panel = activity.findViewById<View>(R.id.second_edit_filter_panel)
        assertEquals(View.VISIBLE, panel.visibility)
        // The adapter and filterBitmaps both hold 17 entries, and all 17 centre pixels differ, so
        // no two previews come out the same colour.
        assertEquals(17, activity.filterList.adapter!!.itemCount)
        assertEquals(17, activity.filterBitmaps.map { centre(it) }.distinct().size)

        // Position 3 must already be laid out for its view holder to exist. Tapping it puts that
        // filter's bitmap in the main image, which must then differ from the plain colour.
        activity.filterList.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(centre(activity.filterBitmaps[3]), shownPixel(activity))
        assertNotEquals(colour, shownPixel(activity))

        activity.findViewById<View>(R.id.second_edit_tab1).performClick()
        assertEquals(View.GONE, panel.visibility)
        activity.findViewById<View>(R.id.second_edit_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun addTextReturnsColouredTextOntoCanvas() {
        val activity = start()
        activity.findViewById<View>(R.id.second_edit_tab3).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AddTextPageActivity::class.java.name, request.intent.component!!.className)

        // The add-text page is built from the request intent, so it answers the request the editor
        // made.
        val addText = Robolectric.buildActivity(AddTextPageActivity::class.java, request.intent).setup().get()
        addText.inputText.setText("Hi")
        addText.findViewById<View>(R.id.add_text_color).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val picker = dialog.findViewById<com.larswerkman.holocolorpicker.ColorPicker>(R.id.add_text_color_picker)
        // Setting the picker's colour and pressing OK copies that colour to the input's text
        // colour.
        picker.color = Color.RED
        dialog.findViewById<View>(R.id.add_text_color_ok).performClick()
        assertEquals(picker.color, addText.inputText.currentTextColor)
        addText.findViewById<View>(R.id.add_text_done).performClick()
        val result = shadowOf(addText)
        assertEquals("Hi", result.resultIntent.getStringExtra(AddTextPageActivity.EXTRA_TEXT))

        // Delivering the result adds one view over the image. The canvas then has two children,
        // and the new one becomes editView.
        shadowOf(activity).receiveResult(request.intent, result.resultCode, result.resultIntent)
        val canvas = activity.findViewById<FrameLayout>(R.id.second_edit_canvas)
        assertEquals(2, canvas.childCount)
        assertTrue(canvas.getChildAt(1) === activity.editView)
    }

    @Test
    fun stickerPickedLandsOnCanvasAndTapBesideDeselectsIt() {
        val activity = start()
        activity.findViewById<View>(R.id.second_edit_tab4).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        val closed = Robolectric.buildActivity(GetAllStickerActivity::class.java, request.intent).setup().get()
        // Closing the chooser gives RESULT_CANCELED. That result is never delivered, so only the
        // second chooser adds a sticker.
        closed.findViewById<View>(R.id.sticker_close).performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).resultCode)

        val chooser = Robolectric.buildActivity(GetAllStickerActivity::class.java, request.intent).setup().get()
        chooser.findViewById<GridLayout>(R.id.sticker_grid).getChildAt(0).performClick()
        shadowOf(activity).receiveResult(request.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        idle()
        val sticker = activity.editView
        assertTrue(sticker is StickerView && sticker.parent === activity.canvasView)
        // While the sticker is selected it draws a white edit frame, so its corner pixel is white.
        assertEquals(Color.WHITE, corner(sticker))

        // A tap on the image beside the sticker deselects it, and the white frame is no longer
        // drawn.
        activity.findViewById<View>(R.id.second_edit_image).performClick()
        assertNotEquals(Color.WHITE, corner(sticker))
    }

    @Test
    fun saveWritesCanvasJpegAndOpensIt() {
        // A live first page is built here so the test can check that a successful save finishes it
        // too.
        val first = Robolectric.buildActivity(FirstEditPageActivity::class.java).setup().get()
        val activity = start()
        activity.findViewById<View>(R.id.second_edit_save).performClick()
        // progressDialog shows as soon as save is tapped, and idling 2000 ms lets the save finish.
        assertTrue(activity.progressDialog.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MyCreationViewPageActivity::class.java.name, next.component!!.className)
        val path = next.getStringExtra("path")!!
        // The file lands directly in creationFolder, and its path reaches
        // MyCreationViewPageActivity under "path".
        assertEquals(MyCreationListPageActivity.creationFolder(activity), File(path).parentFile)
        val saved = File(path).inputStream().use { BitmapFactory.decodeStream(it) }
        val pixel = centre(saved)
        // JPEG is lossy, so each channel only has to be within 7 of 150, 100 and 50. For example,
        // a read of (148, 103, 47) passes.
        assertTrue(Math.abs(Color.red(pixel) - 150) < 8 && Math.abs(Color.green(pixel) - 100) < 8 && Math.abs(Color.blue(pixel) - 50) < 8)
        assertTrue(first.isFinishing && activity.isFinishing)
    }

    @Test
    fun saveThatCannotWriteToastsAndStaysOnThePages() {
        val first = Robolectric.buildActivity(FirstEditPageActivity::class.java).setup().get()
        val activity = start()
        // A plain file is written where the creation folder should be, so the save cannot write
        // into a directory there and fails.
        MyCreationListPageActivity.creationFolder(activity).apply { parentFile!!.mkdirs(); writeText("") }
        activity.findViewById<View>(R.id.second_edit_save).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        // On failure the dialog is dismissed and neither page finishes.
        assertFalse(activity.progressDialog.isShowing || first.isFinishing || activity.isFinishing)
    }
}
