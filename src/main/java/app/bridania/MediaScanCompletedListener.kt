package app.bridania

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.jyhy.qitubaihuajieyashi.R
import helper.LoadingDialogHelper
import com.tapadoo.alerter.Alerter

class MediaScanCompletedListener(
    val context:ToolsWaterMarkActivity,
    val path:String
) : MediaScannerConnection.OnScanCompletedListener{

    /**
     * Rebroadcasts the uri the scanner returns, which may be null. The dialog reports the path
     * given at construction, not scannedPath. The scanner calls back on a binder thread, so the
     * dialog and the banner are handled on the UI thread.
     */
    override fun onScanCompleted(scannedPath: String?, uri: Uri?) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        mediaScanIntent.data = uri
        context.sendBroadcast(mediaScanIntent)
        context.runOnUiThread {
            LoadingDialogHelper.dismiss()
            Alerter.create(context).apply {
                this.setTitle(R.string.save_success)
                setText("${context.getString(R.string.save_to)}${path}")
                this.setBackgroundColorInt(context.resources.getColor(R.color.success))
            }.show()
        }
    }

}
