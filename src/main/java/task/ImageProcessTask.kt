package task

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.ralrobex.pic_toolslibrary.PictureLowPolyActivity
import helper.LoadingDialogHelper
import kotlin.random.Random

/**
 * Renders the low-poly picture of the activity's selected picture off the UI thread, then shows it
 * in the preview and closes the loading dialog.
 */
class ImageProcessTask(val activity: PictureLowPolyActivity) : Thread() {

    override fun run() {
        val result = lowPoly(activity.selectedImage!!)
        activity.runOnUiThread {
            activity.currentImage = result
            activity.binding.previewImage.setImageBitmap(result)
            LoadingDialogHelper.dismiss()
        }
    }

    /**
     * Triangles over a jittered grid of about 40 cells on the long side, each filled with the colour
     * of the picture at its centre.
     */
    private fun lowPoly(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height
        val cell = maxOf(4f, maxOf(width, height) / 40f)
        val columns = maxOf(1, (width / cell).toInt())
        val rows = maxOf(1, (height / cell).toInt())
        val stepX = width.toFloat() / columns
        val stepY = height.toFloat() / rows
        val random = Random(0)
        // Inner points move by up to a third of a cell; border points stay on the border.
        val xs = Array(rows + 1) { r -> FloatArray(columns + 1) { c ->
            c * stepX + if (c in 1 until columns && r in 1 until rows) (random.nextFloat() - 0.5f) * stepX * 2 / 3 else 0f
        } }
        val ys = Array(rows + 1) { r -> FloatArray(columns + 1) { c ->
            r * stepY + if (c in 1 until columns && r in 1 until rows) (random.nextFloat() - 0.5f) * stepY * 2 / 3 else 0f
        } }
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL_AND_STROKE; strokeWidth = 1f }
        for (r in 0 until rows) {
            for (c in 0 until columns) {
                triangle(canvas, paint, source, xs[r][c], ys[r][c], xs[r][c + 1], ys[r][c + 1], xs[r + 1][c], ys[r + 1][c])
                triangle(canvas, paint, source, xs[r][c + 1], ys[r][c + 1], xs[r + 1][c + 1], ys[r + 1][c + 1], xs[r + 1][c], ys[r + 1][c])
            }
        }
        return output
    }

    private fun triangle(canvas: Canvas, paint: Paint, source: Bitmap, x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        val cx = ((x1 + x2 + x3) / 3).toInt().coerceIn(0, source.width - 1)
        val cy = ((y1 + y2 + y3) / 3).toInt().coerceIn(0, source.height - 1)
        paint.color = source.getPixel(cx, cy)
        val path = Path()
        path.moveTo(x1, y1)
        path.lineTo(x2, y2)
        path.lineTo(x3, y3)
        path.close()
        canvas.drawPath(path, paint)
    }
}
