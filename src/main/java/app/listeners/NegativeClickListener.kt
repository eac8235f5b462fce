package app.listeners

import android.content.DialogInterface

/** Cancel of the LED colour dialog: the dialog just closes. */
object NegativeClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
