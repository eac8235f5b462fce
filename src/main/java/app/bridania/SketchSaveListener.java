/*
 * Finishes a sketch save after the media scanner has handled the file. It sends a scan broadcast
 * for the returned uri, closes the shared loading dialog and shows a banner that names the saved
 * path.
 */
package app.bridania;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralrobex.pic_toolslibrary.PictureSketchActivity;
import com.jyhy.qitubaihuajieyashi.R;

import com.tapadoo.alerter.Alerter;
import helper.LoadingDialogHelper;

public final class SketchSaveListener implements MediaScannerConnection.OnScanCompletedListener {
    public final PictureSketchActivity activity;
    public final String filePath;

    public SketchSaveListener(PictureSketchActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public final void onScanCompleted(String scannedPath, Uri uri) {
        PictureSketchActivity activity = this.activity;
        String filePath = this.filePath;
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        // The scanner passes a null uri when scanning failed, and the intent is then sent with no
        // data.
        intent.setData(uri);
        activity.sendBroadcast(intent);
        // The dialog is a static shared field, so this closes whichever dialog the save flow last
        // stored there.
        LoadingDialogHelper.loadingDialog.dismiss();
        Alerter banner = Alerter.create(activity);
        // A success banner: it uses the success title and the success colour.
        banner.setTitle(R.string.保存成功);
        // The string resource is followed directly by filePath, with no separator added.
        banner.setText(activity.getString(R.string.已保存到) + filePath);
        banner.setBackgroundColorInt(activity.getResources().getColor(R.color.success));
        banner.show();
    }
}
