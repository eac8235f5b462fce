/*
 * Shows a welcome screen with the version text, then runs OpenMainScreenTask after 3 seconds on
 * the main looper. On first launch, a SheetFragment is shown first: accepting clears the stored
 * isFirst flag and starts the delay, while declining finishes the activity. onCreate must assign
 * PreferenceProperty.preferences before isFirst is read, and onDestroy cancels any pending run.
 */
package com.ralrobex.pic_toolslibrary

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jyhy.qitubaihuajieyashi.R
import androidx.viewbinding.ViewBindings
import app.bridania.OpenMainScreenTask
import androidx.appcompat.app.AppCompatActivity
import databinding.WelcomeBinding
import app.tormero.PreferenceProperty
import dialog.SheetFragment

class WelcomeActivity : AppCompatActivity() {

    /**
     * Stored under the key "isFirst", defaulting to true, until the sheet is accepted.
     */
    private var isFirst: Boolean by PreferenceProperty("isFirst", true)
    /**
     * Bound to the main looper, so the runnable runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    val runnable: Runnable = OpenMainScreenTask(this)

    var binding: WelcomeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses preferences named after the package in private mode, and must be set before isFirst
        // is read below.
        PreferenceProperty.preferences =
            applicationContext.getSharedPreferences(
                applicationContext.packageName,
                Context.MODE_PRIVATE
            )
        val view = layoutInflater.inflate(R.layout.activity_welcome, null, false)

        // Looks up a required child of the inflated layout, failing with its resource name when absent.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<View>(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val logo: ImageView = requireChild(R.id.logo)
        val nameTv: TextView = requireChild(R.id.nameTv)
        val versionTv: TextView = requireChild(R.id.versionTv)
        val layout = view as ConstraintLayout
        binding = WelcomeBinding(layout, logo, nameTv, versionTv)
        setContentView(layout)
        binding!!.versionText.text = "v1.0.0"
        if (isFirst) {
            val sheet = SheetFragment()
            sheet.show(supportFragmentManager, "dialog")
            // A false choice finishes the activity without ever posting the runnable.
            sheet.onCheckedListener = object :
                SheetFragment.SheetCallback {
                override fun onChecked(checked: Boolean) {
                    if (checked) {
                        isFirst = false
                        handler.postDelayed(runnable, 3000L)
                    } else {
                        finish()
                    }
                }
            }
        } else {
            handler.postDelayed(runnable, 3000L)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a runnable still waiting on its 3000 ms delay from opening the main screen after
        // this activity is gone.
        handler.removeCallbacks(runnable)
    }
}
