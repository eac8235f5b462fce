/*
 * Sends a view click to the target by clickType: 0 and 2 press back on a DrawActivity or a
 * PictureTextActivity, 1 passes the click to a ClickAction, and any other value starts
 * video_recover on a VideoDetailsActivity.
 */
package click

import android.view.View
import com.base.toolslibrary.activity.draw.DrawActivity
import com.ralrobex.pic_toolslibrary.PictureTextActivity
import com.ralrobex.scanlibrary.img.VideoDetailsActivity
import action.ClickAction

class NavigationClickListener(
  val target: Any,
  val clickType: Int
) : View.OnClickListener {
  override fun onClick(v: View) {
    // The target must have the type its clickType expects, or the cast throws ClassCastException.
    when (this.clickType) {
      0 -> (this.target as DrawActivity).onBackPressed()
      1 -> (this.target as ClickAction).onClick(v)
      2 -> (this.target as PictureTextActivity).onBackPressed()
      else -> (this.target as VideoDetailsActivity).startAction(false, "video_recover")
    }
  }
}
