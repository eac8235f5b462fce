/*
 * Click listener that forwards to a DialogClickHandler when switchId is 0. Otherwise it deletes
 * the photo a NewAlbumActivity is showing, drops that path from the activity's list, and then
 * either closes the screen when no photos remain or loads a neighbouring photo.
 */
package app.clicklisteners

import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.ralrobex.scanlibrary.camera.NewAlbumActivity
import java.io.File

class DeleteImageListener(
    val target: Any,
    val switchId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as DialogClickHandler).onClick(v)
            else -> {
                val activity = target as NewAlbumActivity
                // The file goes before the list changes, while currentIndex still points at its
                // path.
                File(activity.photoPaths[activity.currentIndex]).delete()
                val oldPaths = activity.photoPaths
                activity.photoPaths = oldPaths - oldPaths[activity.currentIndex]
                if (activity.photoPaths.isEmpty()) {
                    Toast.makeText(activity, "没有照片了！", Toast.LENGTH_SHORT).show()
                    activity.finish()
                    return
                }
                // Deleting index 2 of [a,b,c] leaves [a,b] and shows b at index 1; deleting index
                // 0 gives -1, which is clamped to 0 and shows the new first photo.
                activity.currentIndex--
                if (activity.currentIndex < 0) {
                    activity.currentIndex = 0
                }
                Glide.with(activity).load(activity.photoPaths[activity.currentIndex]).into(activity.imageView!!)
            }
        }
    }
}
