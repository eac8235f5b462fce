/*
 * Sizes blendCanvas to match the preview image after scaling. It takes the bitmap behind
 * previewImage and scales it by activity.scaleRatio through scaleBitmap. blendCanvas then gets
 * layout params with the result's width and height and a top margin.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RelativeLayout;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;

import java.io.ByteArrayOutputStream;

public class ImageLayoutRunnable implements Runnable{
    public final FirstEditPageActivity activity;

    public ImageLayoutRunnable(FirstEditPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The cast expects the preview's drawable to be a BitmapDrawable; any exception in
            // this block is caught, and blendCanvas keeps its previous layout.
            Bitmap bitmap= ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            bitmap = activity.scaleBitmap(bitmap,activity.scaleRatio);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
            // The top margin is 30 px on a 1080-px-wide screen; a 1440-px screen gives
            // 30*1440/1080 = 40.
            param.setMargins(0, 30 * activity.screenWidth / 1080, 0, 0);
            activity.blendCanvas.setLayoutParams(param);
        } catch (Exception ex) {
            ex.toString();
        }
    }
}
