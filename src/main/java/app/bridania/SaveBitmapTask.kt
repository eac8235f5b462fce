/*
 * Saves the bitmap shown in the preview as a PNG through ImageSaver. When a path comes back, the
 * task passes it to the media scanner along with a MediaScanCompletedListener. In every other
 * outcome it dismisses the shared loading dialog itself.
 */
package app.bridania

import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import app.camera.ImageSaver
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import helper.LoadingDialogHelper
import java.text.SimpleDateFormat

class SaveBitmapTask(private val activity: ToolsWaterMarkActivity) : Runnable {
    override fun run() {
        var path: String?
        if (activity.binding!!.preview.drawable != null) {
            // The cast relies on the preview holding a BitmapDrawable, which is what
            // setImageBitmap installs.
            val drawable = activity.binding!!.preview.drawable as BitmapDrawable
            var bitmap = drawable.bitmap ?: return LoadingDialogHelper.loadingDialog.dismiss()
            // ImageSaver gets an HH-mm-ss time format, the "Image-" prefix, the ".png" suffix and
            // the target folder.
            path = ImageSaver.saveBitmap(SimpleDateFormat("HH-mm-ss"), StringBuilder("Image-"), ".png", bitmap, "/tools/picwater/")
            if (path != null) {
                var listener = MediaScanCompletedListener(activity, path)
                MediaScannerConnection.scanFile(activity, arrayOf(path), null, listener)
                // Returning here leaves the loading dialog open at this point.
                return
            }
        }
        // nothing to save or saving failed
        LoadingDialogHelper.loadingDialog.dismiss()
    }
}
