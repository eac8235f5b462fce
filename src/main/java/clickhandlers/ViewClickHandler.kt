package clickhandlers

import android.view.View

/** A click forwarded by a listener created with a kind other than 0; its creator hands it in. */
interface ViewClickHandler {
    fun onClick(v: View)
}
