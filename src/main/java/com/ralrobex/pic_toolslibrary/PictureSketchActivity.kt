/*
 * Turns a picked picture into a pencil sketch shown in the preview, and saves it on request.
 * Callback opens the picker with request 106. onActivityResult decodes the pick and runs sketch on
 * the UI thread, so the preview only ever shows the sketch, not the original. sketch greys,
 * inverts and box-blurs a copy, using boxMean for each blurred value, then colour-dodges the grey
 * with the blur. The save button shows the loading dialog and runs SketchSaveTask on a new thread.
 */
package com.ralrobex.pic_toolslibrary

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.bridania.SketchSaveTask
import com.jyhy.qitubaihuajieyashi.R
import databinding.PreviewBinding
import helper.LoadingDialogHelper
import helper.ImageLoadHelper
import toolkit.ActivityLauncher

/** Photo-to-sketch tool: the picked picture's pencil sketch fills the preview, SketchSaveTask saves it. */
class PictureSketchActivity : AppCompatActivity() {

    lateinit var binding: PreviewBinding
    val pickIntent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
    val pickRequestCode = 106

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_sketch)
        binding = PreviewBinding(findViewById(R.id.preview_image))
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        findViewById<View>(R.id.sketch_pick).setOnClickListener { ActivityLauncher.launch(this, Callback(this)) }
        findViewById<View>(R.id.sketch_save).setOnClickListener {
            LoadingDialogHelper.show(this)
            // Each tap starts a separate thread with a new SketchSaveTask holding the activity.
            Thread(SketchSaveTask(this)).start()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickRequestCode && resultCode == RESULT_OK && data?.data != null) {
            val picked = ImageLoadHelper.decodePicked(this, data.data) ?: return
            binding.previewImage.setImageBitmap(sketch(picked))
        }
    }

    /** Pencil sketch: the grey picture colour-dodged with its inverted, blurred copy. */
    private fun sketch(source: Bitmap): Bitmap {
        // A mutable ARGB_8888 copy leaves the source untouched and allows setPixels at the end.
        val result = source.copy(Bitmap.Config.ARGB_8888, true)
        toolkit.ImageProcessingHelper.prepareBitmap(result)
        val width = result.width
        val height = result.height
        val pixels = IntArray(width * height)
        result.getPixels(pixels, 0, width, 0, 0, width, height)
        // Keeps only the lowest byte, the blue channel. It stands for the grey level only when
        // red, green and blue are equal.
        val grey = IntArray(pixels.size) { pixels[it] and 0xFF }
        // Radius grows with the longer side: 1024 x 768 gives 1024 / 100 = 10, a window of up to
        // 21 pixels. Any picture under 200 px on its longer side gets radius 1.
        val radius = maxOf(1, maxOf(width, height) / 100)
        // Box blur of the inverted grey, along the rows, then along the columns.
        val rows = IntArray(pixels.size) { i -> boxMean(i % width, width, radius) { 255 - grey[i - i % width + it] } }
        // i / width is the row and i % width + it * width is the same column in row it, so this
        // averages the row-blurred values vertically. The two passes cost 2r + 1 reads per pixel
        // each instead of (2r + 1) squared.
        val blurred = IntArray(pixels.size) { i -> boxMean(i / width, height, radius) { rows[i % width + it * width] } }
        for (i in pixels.indices) {
            // Colour dodge grey * 255 / (255 - blur), capped at 255; a blur of 255 would divide by
            // zero, so it maps straight to white. Example: grey 100 with blur 55 gives 25500 / 200
            // = 127; with blur 155 it gives 255.
            val dodge = if (blurred[i] >= 255) 255 else minOf(255, grey[i] * 255 / (255 - blurred[i]))
            // The same value goes into red, green and blue under full alpha. 0xFF000000 is a Long
            // literal, so toInt yields the alpha bits as a negative Int.
            pixels[i] = (0xFF000000).toInt() or (dodge shl 16) or (dodge shl 8) or dodge
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    /** The mean of value(k) for k within radius of at, inside 0 until size. */
    private inline fun boxMean(at: Int, size: Int, radius: Int, value: (Int) -> Int): Int {
        val from = maxOf(0, at - radius)
        // The window is clipped to the edges, so means there use fewer samples. Example: at = 0,
        // radius 10, size 1024 gives 0..10, 11 values. The final division truncates.
        val to = minOf(size - 1, at + radius)
        var sum = 0
        for (k in from..to) sum += value(k)
        return sum / (to - from + 1)
    }

    /** Launcher callback: opens the picture picker once storage access is granted. */
    class Callback(val activity: PictureSketchActivity) : ActivityLauncher.Request.Callback {
        override fun requestPermission() {
            activity.startActivityForResult(activity.pickIntent, activity.pickRequestCode)
        }

        override fun showPermissionHint() {
            Toast.makeText(activity, activity.getString(R.string.please_examine_tormero), Toast.LENGTH_SHORT).show()
        }
    }
}
