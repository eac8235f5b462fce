package app.clicklisteners

import android.view.View

/** A click forwarded by a listener created with kind 0; its creator hands it in. */
interface ActionClickHandler {
    fun onClick(v: View)
}
