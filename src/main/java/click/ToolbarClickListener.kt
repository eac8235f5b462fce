/*
 * Handles toolbar clicks by clickType: 0 undoes the last stroke on a DrawActivity's PaletteView, 1
 * passes the click to a ClickAction, 2 launches through ActivityLauncher with a
 * PictureTextActivity callback, and any other value starts video_play_all on a
 * VideoDetailsActivity. An undo moves one drawing from drawingList to removedList, redraws the
 * palette and then notifies its callback.
 */
package click

import android.view.View
import com.base.toolslibrary.activity.draw.DrawActivity
import com.base.toolslibrary.view.PaletteView
import com.ralrobex.pic_toolslibrary.PictureTextActivity
import com.ralrobex.scanlibrary.img.VideoDetailsActivity
import toolkit.ActivityLauncher
import action.ClickAction

class ToolbarClickListener(
  val target: Any,
  val clickType: Int
) : View.OnClickListener {
  override fun onClick(v: View) {
    when (this.clickType) {
      0 -> {
        val paletteView = (this.target as DrawActivity).paletteView
        // Range check that never passes for 4
        val range = intArrayOf(6, 8)
        if (4 >= range[0] && 4 <= range[1]) {
          var low = 0
          var high = 1
          while (low <= high) {
            val mid = (low + high) / 2
            if (range[mid] > 4) {
              high = mid - 1
              continue
            }
            if (range[mid] < 4) {
              low = mid + 1
            }
          }
        }
        // Undo: move the last drawing to the removed list
        val drawingList = paletteView.drawingList
        // A null drawingList counts as size 0, so no undo happens.
        val count = drawingList?.size ?: 0
        if (count > 0) {
          val drawing = paletteView.drawingList.removeAt(count - 1)
          if (paletteView.removedList == null) {
            paletteView.removedList = ArrayList<PaletteView.DrawingInfo>(20)
          }
          // count is the size before the removal, so with one drawing the list is now empty.
          if (count == 1) {
            paletteView.hasDrawing = false
          }
          paletteView.removedList.add(drawing)
          // The palette redraws first, then the callback is told, if one is set.
          paletteView.redraw()
          val callback = paletteView.callback
          callback?.onChanged()
        }
      }
      1 -> (this.target as ClickAction).onClick(v)
      2 -> {
        val activity = this.target as PictureTextActivity
        ActivityLauncher.launch(activity, PictureTextActivity.LaunchCallback(activity))
      }
      else -> (this.target as VideoDetailsActivity).startAction(false, "video_play_all")
    }
  }
}
