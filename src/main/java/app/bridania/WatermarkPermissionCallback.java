/*
 * Holds two callbacks for the watermark screen. requestPermission launches the screen's pickIntent
 * for a result, and showPermissionHint shows a short toast with a hint string.
 */
package app.bridania;

import android.app.Activity;
import android.widget.Toast;

import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity;
import com.jyhy.qitubaihuajieyashi.R;

import toolkit.ActivityLauncher;

public final class WatermarkPermissionCallback implements ActivityLauncher.Request.Callback {
    public final ToolsWaterMarkActivity activity;

    public WatermarkPermissionCallback(ToolsWaterMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestPermission() {
        ToolsWaterMarkActivity activity = this.activity;
        // pickRequestCode lets the activity match the returned result to this pick in
        // onActivityResult.
        activity.startActivityForResult(activity.pickIntent, activity.pickRequestCode);
    }

    @Override
    public void showPermissionHint() {
        Activity activity = this.activity;
        // Only a toast is shown here; nothing is launched on this path.
        Toast.makeText(activity, activity.getString(R.string.please_examine_tormero), Toast.LENGTH_SHORT).show();
    }
}
