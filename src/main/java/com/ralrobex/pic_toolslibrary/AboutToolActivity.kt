package com.ralrobex.pic_toolslibrary

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.clicklisteners.AboutToolCloseListener
import app.clicklisteners.ClipboardCopyListener
import com.jyhy.qitubaihuajieyashi.R

/** About page; ten taps on the logo copy the device id (ClipboardCopyListener). */
class AboutToolActivity : AppCompatActivity() {

    /** Taps on the logo since the last copy. */
    var clickCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_tool)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(AboutToolCloseListener(this, 1))
        findViewById<ImageView>(R.id.about_logo).setOnClickListener(ClipboardCopyListener(this, 1))
        findViewById<TextView>(R.id.about_version).text = "v1.0.0"
    }
}
