package app.clicklisteners

import android.content.Intent
import android.view.View
import com.ralrobex.scanlibrary.camera.NewAlbumActivity
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity

/**
 * switchId 0 forwards to the wrapped listener. Any other id opens NewAlbumActivity from the magnifier
 * camera screen.
 */
class AlbumOpenListener(val target: Any, val switchId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as ForwardingClickListener).onClick(v)
            else -> {
                val activity = target as NewCameraMagnifygActivity
                activity.startActivity(Intent(activity, NewAlbumActivity::class.java))
            }
        }
    }
}
