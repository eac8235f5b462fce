package com.ralrobex.pic_toolslibrary

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.clicklisteners.CameraClickListener
import app.clicklisteners.ColorNavListener
import app.clicklisteners.CompressNavListener
import app.clicklisteners.DisplaySettingsListener
import app.clicklisteners.QrScanClickListener
import app.clicklisteners.WaterMarkNavListener
import com.google.zxing.integration.android.IntentIntegrator
import com.jyhy.qitubaihuajieyashi.R

/** The app's main screen, opened after the splash: the picture-tools home. */
class PicToolsMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pic_tools_main)
        findViewById<View>(R.id.main_setting).setOnClickListener(CameraClickListener(this, 1))
        findViewById<View>(R.id.main_color).setOnClickListener(ColorNavListener(this, 1))
        findViewById<View>(R.id.main_compress).setOnClickListener(CompressNavListener(this, 1))
        findViewById<View>(R.id.main_water_mark).setOnClickListener(WaterMarkNavListener(this, 1))
        findViewById<View>(R.id.main_display).setOnClickListener(DisplaySettingsListener(this, 1))
        findViewById<View>(R.id.main_qr_scan).setOnClickListener(QrScanClickListener(this, 1))
    }

    /** The QR scan (QrScanClickListener) returns here; the scanned text is shown. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        if (result.contents != null) {
            Toast.makeText(this, result.contents, Toast.LENGTH_LONG).show()
        }
    }
}
