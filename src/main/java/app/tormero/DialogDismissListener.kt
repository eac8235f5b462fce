package app.tormero

import android.content.DialogInterface

/**
 * Keeps a reference to the dialog, but dismissal triggers no action.
 */
class DialogDismissListener(val dialog: TormeroDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        // Nothing to do when the dialog is dismissed
    }

}
