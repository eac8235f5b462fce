/*
 * Sends a view click to the target by clickType: 0 dismisses an AlertDialog, 1 passes the click to
 * a ClickAction, and any other value finishes a PolicyToolsActivity.
 */
package click

import android.view.View
import com.ralrobex.pic_toolslibrary.PolicyToolsActivity
import action.ClickAction

class ActionClickListener(
  val target: Any,
  val clickType: Int
) : View.OnClickListener {
  override fun onClick(v: View) {
    when (this.clickType) {
      0 -> (this.target as androidx.appcompat.app.AlertDialog).dismiss()
      1 -> (this.target as ClickAction).onClick(v)
      else -> (this.target as PolicyToolsActivity).finish()
    }
  }
}
