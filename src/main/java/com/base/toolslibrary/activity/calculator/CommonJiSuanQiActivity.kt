package com.base.toolslibrary.activity.calculator

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.clicks.NavigationClickListener
import com.jyhy.qitubaihuajieyashi.R

/** Calculator page; the close button finishes it. */
class CommonJiSuanQiActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_ji_suan_qi)
        findViewById<View>(R.id.ji_suan_qi_close).setOnClickListener(NavigationClickListener(this, 0))
    }
}
