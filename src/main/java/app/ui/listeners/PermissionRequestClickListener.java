/*
 * Starts a storage-permission request from FirstEditPageActivity through PermissionX. It wires a
 * rationale shown before asking, a settings prompt, and a result callback that captures the blend
 * canvas and opens the second page.
 */
package app.ui.listeners;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

public class PermissionRequestClickListener implements View.OnClickListener{
    public final FirstEditPageActivity activity;

    @Override
    public void onClick(View v) {
        // Each click builds a new storage-permission request. The outcome arrives in
        // StoragePermissionResultListener.
        PermissionBuilder request = PermissionX.init(activity).permissions(FirstEditPageActivity.STORAGE_PERMISSION);
        // With this flag set, the rationale callback runs before the system permission dialog.
        request.explainReasonBeforeRequest = true;
        // A new rationale gets this listener so it can build its alert on the owner's activity.
        request.explainReasonCallback = new StoragePermissionRationale(this);
        request.forwardToSettingsCallback = StoragePermissionRationaleRestorer.SETTINGS_INSTANCE;
        // The result callback also reaches the activity through this listener's activity field.
        request.request(new StoragePermissionResultListener(this));
    }

    public PermissionRequestClickListener(FirstEditPageActivity activity) {
        this.activity = activity;
    }
}
