package app.clicklisteners

import android.content.Intent
import android.view.View
import com.ralrobex.scanlibrary.camera.NewAlbumActivity
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity

/**
 * $id 0 forwards to the wrapped listener. Any other id opens NewAlbumActivity from the magnifier
 * camera screen.
 */
class AlbumOpenListener(val `$handler`: Any, val `$id`: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (`$id`) {
            0 -> (`$handler` as app.clicklisteners.ForwardingClickListener).onClick(v)
            else -> {
                val activity = `$handler` as NewCameraMagnifygActivity
                activity.startActivity(Intent(activity, NewAlbumActivity::class.java))
            }
        }
    }
}
