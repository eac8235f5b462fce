package app.clicklisteners

import android.view.View
import com.ralrobex.scanlibrary.camera.CardScanActivity
import com.jyhy.qitubaihuajieyashi.R
import app.dialog.ProtocolDialog
import app.camera.helpers.CardScanResultListener

/**
 * switchId 0 forwards to the wrapped listener. Any other id acts as the scan button of
 * CardScanActivity.
 */
class CardScanClickListener(val target: Any, val switchId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as ForwardingCardClickListener).onClick(v)
            else -> {
                val activity = target as CardScanActivity
                // Scanning starts only after the protocol is agreed. Otherwise
                // CardScanResultListener receives the dialog's outcome.
                if (activity.isProtocolAgreed) {
                    activity.startScan()
                } else {
                    // Not agreed yet: show the protocol dialog first
                    val protocolDialog = ProtocolDialog(activity, R.style.dialog)
                    protocolDialog.show()
                    protocolDialog.setDialogClickListener(CardScanResultListener(activity))
                }
            }
        }
    }
}
