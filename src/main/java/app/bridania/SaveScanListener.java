/*
 * Completes a hide-screen save once the media scanner is done. It sends a scan broadcast for the
 * returned uri, closes the shared loading dialog and shows a banner with the saved path, reaching
 * the screen through the stored PictureHideThread.
 */
package app.bridania;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.jyhy.qitubaihuajieyashi.R;

import com.tapadoo.alerter.Alerter;
import helper.LoadingDialogHelper;

public class SaveScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final PictureHideThread thread;
    public final String filePath;

    public SaveScanListener(PictureHideThread hideThread, String filePath) {
        this.thread = hideThread;
        this.filePath = filePath;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        // The uri is null when scanning failed, and the intent is then sent with no data.
        intent.setData(uri);
        this.thread.activity.sendBroadcast(intent);
        // The dialog is a static shared field, so this closes whichever dialog the save flow last
        // stored there.
        LoadingDialogHelper.loadingDialog.dismiss();
        Alerter banner = Alerter.create(this.thread.activity);
        banner.setTitle(R.string.保存成功);
        // The string resource is followed directly by filePath, with no separator added.
        banner.setText(thread.activity.getString(R.string.已保存到) + filePath);
        // A success banner: it is shown with the success title and colour.
        banner.setBackgroundColorInt(thread.activity.getResources().getColor(R.color.success));
        banner.show();
    }
}
