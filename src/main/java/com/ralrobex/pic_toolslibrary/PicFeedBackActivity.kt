/*
 * Shows the feedback layout and gives the toolbar icon and the submit button each a listener built
 * with this activity and code 1. The activity reads none of the form's fields itself; any use of
 * the input goes through MultiNavListener, which is handed the activity.
 */
package com.ralrobex.pic_toolslibrary

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import android.widget.Button
import app.clicklisteners.MultiClickListener
import app.clicklisteners.MultiNavListener
import com.jyhy.qitubaihuajieyashi.R

/** Feedback form (feed_back_layout_1); submitting swaps in the thank-you layout (feed_back_layout_2). */
class PicFeedBackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pic_feed_back)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(MultiClickListener(this, 1))
        findViewById<Button>(R.id.feed_back_submit).setOnClickListener(MultiNavListener(this, 1))
    }
}
