/*
 * Hosts the main screen. Six tool views each get a listener built with this activity and code 1.
 * Three tab views swap a new fragment into main_container. On first creation the home tab is
 * shown; after re-creation the fragment manager restores the tab that was showing. QR scan results
 * come back through onActivityResult, where IntentIntegrator decides whether a result is its own.
 */
package com.ralrobex.pic_toolslibrary

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.coloring.ui.ColoringCategoryFragment
import app.coloring.ui.HomeFragment
import app.coloring.ui.ToolsFragment
import app.clicklisteners.CameraClickListener
import app.clicklisteners.ColorNavListener
import app.clicklisteners.CompressNavListener
import app.clicklisteners.DisplaySettingsListener
import app.clicklisteners.QrScanClickListener
import app.clicklisteners.WaterMarkNavListener
import com.google.zxing.integration.android.IntentIntegrator
import com.jyhy.qitubaihuajieyashi.R

/** The app's main screen, opened after the splash: the tool actions and a bottom bar of the three tabs. */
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
        // Each tap builds a new fragment and replaces the current one. Tapping the tab already
        // shown rebuilds it rather than keeping its state.
        findViewById<View>(R.id.main_tab_home).setOnClickListener { showTab(HomeFragment()) }
        findViewById<View>(R.id.main_tab_tools).setOnClickListener { showTab(ToolsFragment()) }
        findViewById<View>(R.id.main_tab_coloring).setOnClickListener { showTab(ColoringCategoryFragment()) }
        // A non-null bundle means the fragment manager has already restored the previous fragment.
        // Adding home again would throw that away.
        if (savedInstanceState == null) showTab(HomeFragment())
    }

    private fun showTab(fragment: Fragment) {
        // No addToBackStack, so back leaves the activity instead of returning to the previous tab.
        // commit runs the replacement later on the main thread, not at once.
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment).commit()
    }

    /** The QR scan (QrScanClickListener) returns here; the scanned text is shown. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null when the request code is not the integrator's. Such
        // results are passed on to super unchanged.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        // contents is null when the scan was cancelled; nothing is shown then.
        if (result.contents != null) {
            Toast.makeText(this, result.contents, Toast.LENGTH_LONG).show()
        }
    }
}
