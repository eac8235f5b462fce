// Stands in for androidwm-light's Watermark (com.huangyz0918:androidwm-light, not served): draws text watermarks over a copy of the background.
package com.watermark.androidwm_light

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import com.watermark.androidwm_light.bean.WatermarkImage
import com.watermark.androidwm_light.bean.WatermarkText
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

class Watermark(
    private val context: Context,
    backgroundImg: Bitmap?,
    watermarkImg: WatermarkImage?,
    wmBitmapList: List<WatermarkImage>,
    watermarkText: WatermarkText?,
    wmTextList: List<WatermarkText>,
    private val isTileMode: Boolean
) {
    /** The background with the watermarks drawn on it (null without a background). */
    val outputImage: Bitmap? = backgroundImg?.let { bg ->
        val out = bg.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(out)
        (listOfNotNull(watermarkText) + wmTextList).forEach { drawText(canvas, it) }
        out
    }

    private fun drawText(canvas: Canvas, wm: WatermarkText) {
        if (wm.text.isEmpty()) return
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = wm.textColor
            if (wm.textAlpha in 0..255) alpha = wm.textAlpha
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                wm.textSize.toFloat(), context.resources.displayMetrics)
        }
        val width = max(1, wm.text.split("\n").maxOf { paint.measureText(it) }.toInt())
        val layout = StaticLayout.Builder.obtain(wm.text, 0, wm.text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL).build()
        val height = max(1, layout.height)
        // One tile: the text rotated about its centre, in a square large enough for any angle.
        val rad = Math.toRadians(wm.position.rotation)
        val w = (abs(width * cos(rad)) + abs(height * sin(rad))).toInt() + 1
        val h = (abs(width * sin(rad)) + abs(height * cos(rad))).toInt() + 1
        val tile = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        Canvas(tile).apply {
            drawColor(Color.TRANSPARENT)
            translate(w / 2f, h / 2f)
            rotate(wm.position.rotation.toFloat())
            translate(-width / 2f, -height / 2f)
            layout.draw(this)
        }
        if (isTileMode) {
            val shaderPaint = Paint().apply {
                shader = BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            }
            canvas.drawRect(canvas.clipBounds, shaderPaint)
        } else {
            canvas.drawBitmap(tile, 0f, 0f, null)
        }
    }
}
