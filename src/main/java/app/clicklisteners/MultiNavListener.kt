/*
 * Click listener with three actions chosen by switchId: 0 forwards to an ActionClickHandler, 1
 * swaps two layouts inside a PicFeedBackActivity, and any other value opens NewAlbumActivity from
 * a NewMtCameraMaginActivity.
 */
package app.clicklisteners

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.ralrobex.pic_toolslibrary.PicFeedBackActivity
import com.ralrobex.scanlibrary.camera.NewAlbumActivity
import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity
import com.jyhy.qitubaihuajieyashi.R

class MultiNavListener(
    val target: Any,
    val switchId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as ActionClickHandler).onClick(v)
            1 -> {
                val activity = target as PicFeedBackActivity
                // Hides the first feedback layout and shows the second in its place; nothing in
                // this listener restores the first.
                activity.findViewById<LinearLayout>(R.id.feed_back_layout_1).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.feed_back_layout_2).visibility = View.VISIBLE
            }
            else -> {
                val activity = target as NewMtCameraMaginActivity
                activity.startActivity(Intent(activity, NewAlbumActivity::class.java))
            }
        }
    }
}
