package com.ralrobex.scanlibrary.img

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import click.NavigationClickListener
import click.ToolbarClickListener
import com.jyhy.qitubaihuajieyashi.R
import stats.StatisticsManager

/** Video detail screen with a "recover" and a "play all" action. */
class VideoDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_details)
        findViewById<View>(R.id.video_recover).setOnClickListener(NavigationClickListener(this, 3))
        findViewById<View>(R.id.video_play_all).setOnClickListener(ToolbarClickListener(this, 3))
    }

    /** Records the action event and shows which action runs; [finishAfter] closes the screen. */
    fun startAction(finishAfter: Boolean, action: String) {
        StatisticsManager.getInstance().onEvent(action)
        findViewById<TextView>(R.id.video_action_text).text = action
        if (finishAfter) finish()
    }
}
