/*
 * Sends the crop page's own back button through onBackPressed, so it takes the same path as the
 * system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.CropImagePageActivity;

public class CropBackClickListener implements View.OnClickListener {
    public final CropImagePageActivity activity;
    public CropBackClickListener(CropImagePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
