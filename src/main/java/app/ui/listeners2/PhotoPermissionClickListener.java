package app.ui.listeners2;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;

import app.callbacks.PhotoPermissionRationale;
import app.callbacks.PhotoPermissionResultListener;

public class PhotoPermissionClickListener implements View.OnClickListener{
    public final FirstEditPageActivity activity;

    @Override
    public void onClick(View v) {
        // Asks for the same storage permission as PermissionRequestClickListener, but with the
        // photo rationale, restorer and result listener. Each click builds a new request.
        mj.a0_2 request = new ij.a_2(activity).a("android.permission.WRITE_EXTERNAL_STORAGE");
        request.i = true;
        request.r = new PhotoPermissionRationale(this);
        request.s = PhotoPermissionRationaleRestorer.INSTANCE;
        request.e(new PhotoPermissionResultListener(this));
    }

    public PhotoPermissionClickListener(FirstEditPageActivity activity) {
        this.activity = activity;
    }
}
