package com.base.toolslibrary.activity.light

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.click.ColorDialogConfirmListener
import app.click.MultiLightBlueClickListener
import app.click.MultiLightCyanClickListener
import app.click.MultiLightFinishClickListener
import app.click.MultiLightGreenClickListener
import app.click.MultiLightOrangeClickListener
import app.click.MultiLightPurpleClickListener
import app.click.MultiLightRedClickListener
import com.jyhy.qitubaihuajieyashi.R

/** Colour light: each button lights the screen in its colour. */
class MultiLightActivity : AppCompatActivity() {

    val redColor = Color.parseColor("#ff0000")
    val orangeColor = Color.parseColor("#ff7f00")
    val yellowColor = Color.parseColor("#ffff00")
    val greenColor = Color.parseColor("#00ff00")
    val cyanColor = Color.parseColor("#00ffff")
    val blueColor = Color.parseColor("#0000ff")
    val purpleColor = Color.parseColor("#8b00ff")

    lateinit var colorView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_light)
        colorView = findViewById(R.id.multi_light_color)
        findViewById<View>(R.id.multi_light_red).setOnClickListener(MultiLightRedClickListener(this, 0))
        findViewById<View>(R.id.multi_light_orange).setOnClickListener(MultiLightOrangeClickListener(this, 0))
        findViewById<View>(R.id.multi_light_yellow).setOnClickListener(ColorDialogConfirmListener(this, 0))
        findViewById<View>(R.id.multi_light_green).setOnClickListener(MultiLightGreenClickListener(this, 0))
        findViewById<View>(R.id.multi_light_cyan).setOnClickListener(MultiLightCyanClickListener(this, 0))
        findViewById<View>(R.id.multi_light_blue).setOnClickListener(MultiLightBlueClickListener(this, 0))
        findViewById<View>(R.id.multi_light_purple).setOnClickListener(MultiLightPurpleClickListener(this, 0))
        findViewById<View>(R.id.multi_light_close).setOnClickListener(MultiLightFinishClickListener(this, 0))
        selectColor(redColor)
    }

    /** Lights the screen in [color]. */
    fun selectColor(color: Int) {
        colorView.setBackgroundColor(color)
    }
}
