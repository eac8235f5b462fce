package com.base.toolslibrary.activity.light

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.click.ScreenLightClickListener
import app.click.ScreenLightToggleClickListener
import com.jyhy.qitubaihuajieyashi.R

/**
 * Screen light: the toggle switches between white light with the controls hidden and the
 * controls over black; a tap on the light shows the controls again.
 */
class ScreenLightActivity : AppCompatActivity() {

    lateinit var controlView: View
    lateinit var actionView: View
    lateinit var hintView: View
    lateinit var lightView: View
    var controlsVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screen_light)
        controlView = findViewById(R.id.screen_light_control)
        actionView = findViewById(R.id.screen_light_action)
        hintView = findViewById(R.id.screen_light_hint)
        lightView = findViewById(R.id.screen_light_view)
        lightView.setOnClickListener(ScreenLightClickListener(this, 0))
        findViewById<View>(R.id.screen_light_toggle).setOnClickListener(ScreenLightToggleClickListener(this, 0))
    }
}
