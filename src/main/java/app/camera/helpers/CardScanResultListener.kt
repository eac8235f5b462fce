package app.camera.helpers

import android.Manifest
import app.dialog.ProtocolDialog
import com.hjq.permissions.XXPermissions
import com.ralrobex.scanlibrary.camera.CardScanActivity

/**
 * Outcome of the card scan's consent dialog: agreeing records it and asks for the camera and
 * storage permissions, whose result goes to CardScanPermissionHandler.
 */
class CardScanResultListener(val activity: CardScanActivity) : ProtocolDialog.DialogClickListener {

    override fun onAgree() {
        activity.isProtocolAgreed = true
        XXPermissions.with(activity)
            .permission(listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ))
            .request(CardScanPermissionHandler(activity))
    }

    override fun onCancel() {
    }
}
