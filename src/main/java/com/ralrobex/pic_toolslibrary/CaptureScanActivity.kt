package com.ralrobex.pic_toolslibrary

import android.view.View
import app.clicklisteners.CaptureScanCloseListener
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.jyhy.qitubaihuajieyashi.R

/** The QR scanner started by the picture-tools home, with a close button over the camera view. */
class CaptureScanActivity : CaptureActivity() {

    override fun initializeContent(): DecoratedBarcodeView {
        setContentView(R.layout.activity_capture_scan)
        findViewById<View>(R.id.capture_close).setOnClickListener(CaptureScanCloseListener(this, 1))
        return findViewById(R.id.zxing_barcode_scanner)
    }
}
