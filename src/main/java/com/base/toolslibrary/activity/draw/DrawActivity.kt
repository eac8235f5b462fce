package com.base.toolslibrary.activity.draw

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import click.NavigationClickListener
import click.ToolbarClickListener
import com.base.toolslibrary.view.PaletteView
import com.jyhy.qitubaihuajieyashi.R

/** Drawing board: draw with a finger, undo the last stroke, go back. */
class DrawActivity : AppCompatActivity() {

    lateinit var paletteView: PaletteView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_draw_board)
        paletteView = findViewById(R.id.draw_palette)
        findViewById<View>(R.id.draw_back).setOnClickListener(NavigationClickListener(this, 0))
        findViewById<View>(R.id.draw_undo).setOnClickListener(ToolbarClickListener(this, 0))
    }
}
