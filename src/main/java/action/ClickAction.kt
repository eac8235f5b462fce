package action

import android.view.View

/** A click forwarded by a listener created with kind 1; its creator hands it in. */
interface ClickAction {
    fun onClick(v: View)
}
