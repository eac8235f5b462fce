/*
 * Saves the LowPoly preview bitmap as a PNG whose name uses the current time. On success it hands
 * the path to the media scanner, whose callback finishes the flow. On failure it only closes the
 * loading dialog.
 */
package app.bridania;

import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;

import com.ralrobex.pic_toolslibrary.PictureLowPolyActivity;

import java.text.SimpleDateFormat;

import app.camera.ImageSaver;
import helper.LoadingDialogHelper;

public final class LowPolySaveTask implements Runnable {
    public final PictureLowPolyActivity activity;

    public LowPolySaveTask(PictureLowPolyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PictureLowPolyActivity activity = this.activity;
        // The preview drawable must be a BitmapDrawable or the cast throws. The date format has
        // only hours, minutes and seconds, so two saves made in the same second get the same time
        // part.
        String path = ImageSaver.saveBitmap(new SimpleDateFormat("HH-mm-ss"), new StringBuilder("Image-"), ".png", ((BitmapDrawable) activity.binding.previewImage.getDrawable()).getBitmap(), "/示例相册/LowPoly图片/");
        if (path != null) {
            MediaScannerConnection.scanFile(activity, new String[]{path}, null, new LowPolySaveListener(activity, path));
        } else {
            LoadingDialogHelper.loadingDialog.dismiss();
        }
    }
}
