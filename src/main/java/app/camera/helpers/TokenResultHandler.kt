package app.camera.helpers

import android.app.Dialog
import com.ralrobex.scanlibrary.bean.DiscernTokenBean
import com.ralrobex.scanlibrary.camera.CardScanActivity

/**
 * Dismisses the token dialog and stores the received token on the activity.
 */
class TokenResultHandler(
    val activity: CardScanActivity
) : (DiscernTokenBean) -> Unit {
    override fun invoke(token: DiscernTokenBean) {
        // When no dialog exists, dismissal is skipped but the token is still stored.
        val dialog : Dialog? =  activity.tokenDialog
        dialog?.dismiss()

        activity.tokenBean = token
    }

}
