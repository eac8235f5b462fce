/*
 * Shows the greyscale tool layout. Its only wiring is the toolbar navigation icon, given a
 * FlashSwitchClickListener that holds this activity and the code 1, so the screen keeps no state
 * of its own.
 */
package com.ralrobex.pic_toolslibrary

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.ui.listeners.FlashSwitchClickListener
import com.jyhy.qitubaihuajieyashi.R

/** The greyscale picture tool. */
class PictureGreyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_grey)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(FlashSwitchClickListener(this, 1))
    }
}
