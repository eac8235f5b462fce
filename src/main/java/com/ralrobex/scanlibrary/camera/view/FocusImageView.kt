package com.ralrobex.scanlibrary.camera.view

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Tap-to-focus indicator: a ring shown at the tapped point, which turns green when focus
 * succeeds or red when it fails, then hides.
 */
class FocusImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val ring = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(Color.TRANSPARENT)
    }
    private val hideRunnable = Runnable { visibility = INVISIBLE }

    init {
        setImageDrawable(ring)
        visibility = INVISIBLE
    }

    /** Shows the ring centred on [point] (in the parent's coordinates). */
    fun startFocus(point: Point) {
        removeCallbacks(hideRunnable)
        setRingColor(Color.WHITE)
        x = point.x - width / 2f
        y = point.y - height / 2f
        visibility = VISIBLE
        scaleX = 1.3f
        scaleY = 1.3f
        animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        // Hidden anyway if no focus result arrives.
        postDelayed(hideRunnable, 3500)
    }

    fun onFocusSuccess() {
        finishFocus(Color.GREEN)
    }

    fun onFocusFailed() {
        finishFocus(Color.RED)
    }

    private fun finishFocus(color: Int) {
        setRingColor(color)
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, 1000)
    }

    private fun setRingColor(color: Int) {
        ring.setStroke((2 * resources.displayMetrics.density).toInt(), color)
        invalidate()
    }
}
