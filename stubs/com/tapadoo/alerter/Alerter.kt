// Stands in for Alerter (com.tapadoo.android:alerter, not served): a coloured top banner with a title and a text.
package com.tapadoo.alerter

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import java.lang.ref.WeakReference

class Alerter private constructor(private val activity: Activity) {

    private var title: CharSequence? = null
    private var text: CharSequence? = null
    private var backgroundColor = Color.parseColor("#FF2196F3")

    fun setTitle(@StringRes titleId: Int): Alerter = setTitle(activity.getString(titleId))

    fun setTitle(title: CharSequence): Alerter {
        this.title = title
        return this
    }

    fun setText(@StringRes textId: Int): Alerter = setText(activity.getString(textId))

    fun setText(text: CharSequence): Alerter {
        this.text = text
        return this
    }

    fun setBackgroundColorInt(@ColorInt colorInt: Int): Alerter {
        backgroundColor = colorInt
        return this
    }

    /** Shows the banner on top of the activity's window; may be called from any thread. */
    fun show() {
        activity.runOnUiThread {
            if (activity.isFinishing) return@runOnUiThread
            removeCurrent()
            val decor = activity.window.decorView as ViewGroup
            val pad = (16 * activity.resources.displayMetrics.density).toInt()
            val banner = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(backgroundColor)
                val top = decor.rootWindowInsets?.systemWindowInsetTop ?: 0
                setPadding(pad, pad + top, pad, pad)
                isClickable = true
                setOnClickListener { removeCurrent() }
            }
            title?.let {
                banner.addView(TextView(activity).apply {
                    this.text = it
                    setTextColor(Color.WHITE)
                    textSize = 16f
                    setTypeface(typeface, Typeface.BOLD)
                })
            }
            text?.let {
                banner.addView(TextView(activity).apply {
                    this.text = it
                    setTextColor(Color.WHITE)
                    textSize = 14f
                })
            }
            decor.addView(banner, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
            current = WeakReference(banner)
            handler.postDelayed({ if (current?.get() === banner) removeCurrent() }, DURATION)
        }
    }

    companion object {
        private const val DURATION = 3000L
        private val handler = Handler(Looper.getMainLooper())
        private var current: WeakReference<View>? = null

        @JvmStatic
        fun create(activity: Activity): Alerter = Alerter(activity)

        /** Hides the banner that is showing, if any; may be called from any thread. */
        @JvmStatic
        fun hide() {
            handler.post { removeCurrent() }
        }

        private fun removeCurrent() {
            val view = current?.get()
            current = null
            (view?.parent as? ViewGroup)?.removeView(view)
        }
    }
}
