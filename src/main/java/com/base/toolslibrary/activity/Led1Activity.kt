/*
 * Reads the banner settings from the intent extras in onCreate and applies the colours and size at
 * once. After layout it animates the text's horizontal offset endlessly until onDestroy cancels
 * it.
 */
package com.base.toolslibrary.activity

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jyhy.qitubaihuajieyashi.R

/**
 * Scrolling LED banner: the text (nr) runs from right to left over the background colour (bjys)
 * in the text colour (wzys), at the speed sd and the size dx.
 */
class Led1Activity : AppCompatActivity() {

    private var animator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_led1)
        val root = findViewById<View>(R.id.led1_root)
        val text = findViewById<TextView>(R.id.led1_text)
        root.setBackgroundColor(Color.parseColor(intent.getStringExtra("bjys") ?: "#FF000000"))
        text.setTextColor(Color.parseColor(intent.getStringExtra("wzys") ?: "#FFFF0000"))
        // With no dx extra the size is 20 + 50 = 70 sp.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, (20 + intent.getIntExtra("dx", 50)).toFloat())
        text.text = intent.getStringExtra("nr")
        val speed = intent.getIntExtra("sd", 5)
        // Posted so that both widths are measured first; before layout they are 0.
        root.post {
            val start = root.width.toFloat()
            // The end value is minus the text width, so a pass ends once the text is wholly off
            // the left edge.
            val end = -text.width.toFloat()
            animator = ValueAnimator.ofFloat(start, end).apply {
                // A higher sd gives a faster scroll: the default 5 gives 12000 / 6 = 2000 ms per
                // pass, and 0 gives 12000 ms.
                duration = 12000L / (speed + 1)
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { text.translationX = it.animatedValue as Float }
                start()
            }
        }
    }

    override fun onDestroy() {
        animator?.cancel()
        super.onDestroy()
    }
}
