/*
 * Inflates the feedback layout and attaches two listener classes to the back and submit views.
 * Each listener receives this activity and the number 1. The activity keeps no state of its own.
 */
package com.cln.setting

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.bridania.ColorPickerClickListener
import app.bridania.FeedbackOrBackClickListener
import com.jyhy.qitubaihuajieyashi.R

/** Feedback form: submitting swaps feed_back_layout_1 (the form) for feed_back_layout_2 (the thanks). */
class FeedBackSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back_setting)
        findViewById<View>(R.id.feed_back_setting_back).setOnClickListener(FeedbackOrBackClickListener(this, 1))
        findViewById<View>(R.id.feed_back_setting_submit).setOnClickListener(ColorPickerClickListener(this, 1))
    }
}
