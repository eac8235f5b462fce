/*
 * On click, classID 0 makes ActivityLauncher launch with a PCCompressActivity.ActionCallback for
 * the activity, and any other value finishes a NewMtCameraMaginActivity.
 */
package app.bridania

import android.view.View
import com.ralrobex.pic_toolslibrary.PCCompressActivity
import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity
import androidx.appcompat.app.AppCompatActivity
import toolkit.ActivityLauncher

class ToolsClickListener(
    activity: AppCompatActivity,
    val classID: Int,
) : View.OnClickListener {

    /**
     * Held as Any and cast in each branch, so the other activity type fails with
     * ClassCastException on click.
     */
    val context: Any = activity

    override fun onClick(view: View) {
        when(classID) {

            0 -> {
                context as PCCompressActivity
                ActivityLauncher.launch(context, PCCompressActivity.ActionCallback(context))
            }

            else -> {
                context as NewMtCameraMaginActivity
                context.finish()
            }

        }

    }

}
