/*
 * Inflates the emoji layout and gives its close button a BiaoQingCloseListener built from this
 * activity and kind 0. Nothing else is set up here.
 */
package com.base.toolslibrary.activity.biaoqing

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ui.listener.BiaoQingCloseListener
import com.jyhy.qitubaihuajieyashi.R

/** Emoji page; the close button finishes it. */
class BiaoQingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_biao_qing)
        findViewById<View>(R.id.biao_qing_close).setOnClickListener(BiaoQingCloseListener(this, 0))
    }
}
