package com.ralrobex.pic_toolslibrary

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jyhy.qitubaihuajieyashi.R

/** The app's main screen, opened after the splash. */
class PicToolsMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pic_tools_main)
    }
}
