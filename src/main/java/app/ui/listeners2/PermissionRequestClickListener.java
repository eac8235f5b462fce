package app.ui.listeners2;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;

public class PermissionRequestClickListener implements View.OnClickListener{
    public final FirstEditPageActivity activity;

    @Override
    public void onClick(View v) {
        // Each click builds a new WRITE_EXTERNAL_STORAGE request. The outcome arrives in
        // StoragePermissionResultListener.
        mj.a0_2 request = new ij.a_2(activity).a("android.permission.WRITE_EXTERNAL_STORAGE");
        request.i = true;
        request.r = new StoragePermissionRationale(this);
        request.s = StoragePermissionRationaleRestorer.SETTINGS_INSTANCE;
        request.e(new StoragePermissionResultListener(this));
    }

    public PermissionRequestClickListener(FirstEditPageActivity activity) {
        this.activity = activity;
    }
}
