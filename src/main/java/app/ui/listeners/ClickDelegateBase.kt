package app.ui.listeners

import android.view.View

/** A click forwarded by a listener created with kind 0 (or 1); its creator hands it in. */
interface ClickDelegateBase {
    fun onClick(v: View?)
}
