/*
 * Shows the colour tool layout. Its toolbar navigation icon calls onBackPressed, so leaving takes
 * the same path as the system back key.
 */
package com.ralrobex.pic_toolslibrary

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jyhy.qitubaihuajieyashi.R

/** The colour tool, opened from the picture-tools home. */
class PICColorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pic_color)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
    }
}
