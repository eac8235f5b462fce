/*
 * Inflates the spirit level layout and wires only the back button, to a ToolClickListener built
 * from this activity and kind 0. No other state is kept.
 */
package com.base.toolslibrary.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ToolClickListener
import com.jyhy.qitubaihuajieyashi.R

/** Spirit level page; the back button goes back. */
class LevelActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_level)
        findViewById<View>(R.id.level_back).setOnClickListener(ToolClickListener(this, 0))
    }
}
