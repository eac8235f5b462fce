/*
 * Starts a PermissionX request for FirstEditPageActivity.STORAGE_PERMISSION when clicked. The
 * request explains its reason before asking, using a PhotoPermissionRationale built from this
 * listener. PhotoPermissionRationaleRestorer.INSTANCE handles the settings step, and a
 * PhotoPermissionResultListener, also given this listener, receives the outcome.
 */
package app.ui.listeners;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import app.callbacks.PhotoPermissionRationale;
import app.callbacks.PhotoPermissionResultListener;

public class PhotoPermissionClickListener implements View.OnClickListener{
    public final FirstEditPageActivity activity;

    @Override
    public void onClick(View v) {
        PermissionBuilder request = PermissionX.init(activity).permissions(FirstEditPageActivity.STORAGE_PERMISSION);
        request.explainReasonBeforeRequest = true;
        request.explainReasonCallback = new PhotoPermissionRationale(this);
        request.forwardToSettingsCallback = PhotoPermissionRationaleRestorer.INSTANCE;
        request.request(new PhotoPermissionResultListener(this));
    }

    public PhotoPermissionClickListener(FirstEditPageActivity activity) {
        this.activity = activity;
    }
}
