/*
 * Inflates the eat layout and gives its close button a ProtocolClickListener built from this
 * activity and kind 0. The page holds no state of its own.
 */
package com.base.toolslibrary.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ProtocolClickListener
import com.jyhy.qitubaihuajieyashi.R

/** "What to eat" page; the close button finishes it. */
class EatActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eat)
        findViewById<View>(R.id.eat_close).setOnClickListener(ProtocolClickListener(this, 0))
    }
}
