/*
 * Shows the pixel-art tool layout. Its only wiring is the toolbar navigation icon, given a
 * NavigationClickListener that holds this activity and the code 2, so the screen keeps no state of
 * its own.
 */
package com.ralrobex.pic_toolslibrary

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.ui.clicks.NavigationClickListener
import com.jyhy.qitubaihuajieyashi.R

/** The pixel-art picture tool. */
class PicturePixelActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_pixel)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(NavigationClickListener(this, 2))
    }
}
