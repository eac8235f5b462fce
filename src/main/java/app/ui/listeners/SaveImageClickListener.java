/*
 * Saves the second edit page's canvas as a JPEG and opens it in the creation viewer. A click shows
 * the progress dialog, and after 2000 ms a Handler runs the capture of canvasView's drawing cache
 * into the static SecondEditPageActivity.drawingCache. That bitmap is written into a "My Creation"
 * folder under the app's external files directory and registered with the media store. On success
 * MyCreationViewPageActivity starts with the file path, and both edit pages finish.
 */
package app.ui.listeners;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.MyCreationViewPageActivity;
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity;
import com.jyhy.qitubaihuajieyashi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class SaveImageClickListener implements View.OnClickListener{
    public final SecondEditPageActivity activity;

    public SaveImageClickListener(SecondEditPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog stays up through the 2000 ms delay and the save. It is dismissed after the
        // viewer is started, or when the write fails.
        activity.progressDialog.show();
        // new Handler() binds to the calling thread's looper; from onClick that is the main
        // thread, so the delayed Runnable may touch views.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Edit mode is switched off before the capture; editView may be null, so it is
                // checked first.
                if (activity.editView != null) {
                    activity.editView.setInEdit(false);
                }

                // Turning the cache off and back on discards any earlier cache, so
                // buildDrawingCache renders the canvas as it is now.
                activity.canvasView.setDrawingCacheEnabled(false);
                activity.canvasView.setDrawingCacheEnabled(true);
                activity.canvasView.buildDrawingCache();
                SecondEditPageActivity.drawingCache = activity.canvasView.getDrawingCache();

                Calendar calendar = Calendar.getInstance();
                // The name is Date's toString form plus ".jpg", so it holds spaces and colons; two
                // saves in the same second get the same name, and FileOutputStream then replaces
                // the earlier file.
                String name= calendar.getTime()+".jpg";
                // The folder returned for appName + "/My Creation" is followed by the same
                // app-name and "My Creation" segments again, so files go into a nested folder with
                // the same names.
                String targetPath = SecondEditPageActivity.instance.getExternalFilesDir(activity.getResources().getString(R.string.app_name) + "/My Creation")+"/" + activity.getResources().getString(R.string.app_name) + "/My Creation";
                String outPath= targetPath + File.separator + name;

                File f = new File(targetPath);

                // mkdirs also creates any missing parent folders; if it cannot, the
                // FileOutputStream below throws and its catch handles it.
                if (!f.exists()) {
                    f.mkdirs();
                }

                // A failed write closes the dialog and toasts; the pages stay open and nothing is
                // registered or viewed.
                try (FileOutputStream fos = new FileOutputStream(outPath)) {
                    SecondEditPageActivity.drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.progressDialog.dismiss();
                    Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                Context context = SecondEditPageActivity.instance;
                if (!TextUtils.isEmpty(outPath)) {
                    File imageFile = new File(outPath);
                    // From Android 10 on, the file is registered through insertImage; an error
                    // there is only logged and the save goes on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (imageFile.exists()) {
                            try {
                                MediaStore.Images.Media.insertImage(context.getContentResolver(), imageFile.getAbsolutePath(), imageFile.getName(), null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis() + "");
                        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imageFile.getAbsolutePath())));
                    }
                }

                // The static FirstEditPageActivity.instance and SecondEditPageActivity.instance
                // are finished after the viewer starts; both must be set, or these calls throw.
                Intent intent = new Intent(activity, MyCreationViewPageActivity.class);
                intent.putExtra("path", outPath);
                activity.startActivity(intent);
                activity.progressDialog.dismiss();
                FirstEditPageActivity.instance.finish();
                SecondEditPageActivity.instance.finish();

                MediaScannerConnection.scanFile(activity, new String[]{f.getAbsolutePath()}, new String[]{"image/*"}, null);
            }
        }, 2000);
    }
}
