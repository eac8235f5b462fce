/*
 * Finishes the crop page with RESULT_OK after storing the cropped image in the static
 * FirstEditPageActivity.croppedBitmap.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.CropImagePageActivity;
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;

public class CropConfirmClickListener implements View.OnClickListener{
    public final CropImagePageActivity activity;

    public CropConfirmClickListener(CropImagePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The bitmap is stored before setResult and finish, so it is already in place when the
        // caller handles the OK result.
        FirstEditPageActivity.croppedBitmap = activity.cropView.getCroppedImage();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
