/*
 * Completes a nine-slice save. It closes the loading dialog, shows the result layout with the
 * output path, keeps the saved image list on the path text as a tag, and shows a short success
 * toast.
 */
package app.bridania;

import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.ralrobex.pic_toolslibrary.PictureNineActivity;
import com.jyhy.qitubaihuajieyashi.R;

import java.io.File;
import java.util.ArrayList;

import callbacks.Task;
import helper.LoadingDialogHelper;

public final class NineSliceSaveDone implements Task {
    public final PictureNineActivity activity;
    public final File outputFile;
    public final ArrayList savedImages;

    public NineSliceSaveDone(PictureNineActivity activity, File outputFile, ArrayList savedImages) {
        this.activity = activity;
        this.outputFile = outputFile;
        this.savedImages = savedImages;
    }

    @Override
    public final void run() {
        PictureNineActivity activity = this.activity;
        File file = this.outputFile;
        ArrayList savedImages = this.savedImages;
        LoadingDialogHelper.loadingDialog.dismiss();
        activity.resultLayout.setVisibility(View.VISIBLE);
        // Html.fromHtml parses the resource text, the absolute path and the trailing font tags as
        // one HTML string, so the text shown depends on markup that starts in the resource.
        activity.pathText.setText(Html.fromHtml(activity.getString(R.string.切片已保存) + file.getAbsolutePath() + "</font><font color=\"#868686\"></font>"));
        // The list can be read back from pathText with getTag, so the saved files stay reachable
        // from the view.
        activity.pathText.setTag(savedImages);
        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
    }
}
