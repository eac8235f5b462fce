package app.bridania;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.ralrobex.pic_toolslibrary.PictureHideActivity;

import java.text.SimpleDateFormat;

import app.camera.ImageSaver;
import helper.LoadingDialogHelper;

/**
 * Runs on the UI thread when PictureHideThread is done: shows the hidden picture and saves it as a
 * PNG (SaveScanListener then closes the loading dialog), or reports that it failed when the result
 * is null.
 */
public final class HideResultTask implements Runnable {
    public final PictureHideThread thread;
    public final Bitmap result;

    public HideResultTask(PictureHideThread thread, Bitmap result) {
        this.thread = thread;
        this.result = result;
    }

    @Override
    public void run() {
        PictureHideActivity activity = this.thread.activity;
        if (this.result == null) {
            LoadingDialogHelper.dismiss();
            Toast.makeText(activity, "合成失败，请更换图片", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.resultImageView.setImageBitmap(this.result);
        String path = ImageSaver.saveBitmap(new SimpleDateFormat("HH-mm-ss"), new StringBuilder("Image-"), ".png", this.result, "/示例相册/隐藏图/");
        if (path != null) {
            MediaScannerConnection.scanFile(activity, new String[]{path}, null, new SaveScanListener(this.thread, path));
        } else {
            LoadingDialogHelper.dismiss();
        }
    }
}
