/*
 * Finishes a LowPoly picture save after the media scanner has handled the file. It sends a scan
 * broadcast for the returned uri, closes the shared loading dialog and shows a success banner that
 * names the saved path.
 */
package app.bridania;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralrobex.pic_toolslibrary.PictureLowPolyActivity;
import com.jyhy.qitubaihuajieyashi.R;

import com.tapadoo.alerter.Alerter;
import helper.LoadingDialogHelper;

public final class LowPolySaveListener implements MediaScannerConnection.OnScanCompletedListener {
    public final PictureLowPolyActivity activity;
    public final String filePath;

    public LowPolySaveListener(PictureLowPolyActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public final void onScanCompleted(String scannedPath, Uri uri) {
        PictureLowPolyActivity activity = this.activity;
        String filePath = this.filePath;
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        // The scanner passes a null uri when scanning failed, and in that case the intent is sent
        // with no data.
        intent.setData(uri);
        activity.sendBroadcast(intent);
        // The dialog is a static shared field, so this closes whichever dialog the save flow last
        // stored there.
        LoadingDialogHelper.loadingDialog.dismiss();
        Alerter banner = Alerter.create(activity);
        banner.setTitle("保存成功");
        // The message is the title-like text followed directly by filePath, with no separator
        // added.
        banner.setText("已保存到" + filePath);
        banner.setBackgroundColorInt(activity.getResources().getColor(R.color.success));
        banner.show();
    }
}
