/*
 * Screen of the frosted-glass picture tool: it inflates its layout and wires the toolbar's
 * navigation icon to back navigation.
 */
package com.ralrobex.pic_toolslibrary

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jyhy.qitubaihuajieyashi.R

/** The frosted-glass picture tool. */
class ToolsPictureBlurActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_blur)
        // Routed through onBackPressed, so the icon acts like the system back key.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
    }
}
