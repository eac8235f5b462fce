/*
 * Handles the outcome of a storage request made for PermissionRequestClickListener. When every
 * permission is granted, it snapshots blendCanvas through its drawing cache into the static
 * FirstEditPageActivity.pageBitmap and opens SecondEditPageActivity. That bitmap is the one the
 * filter previews read. Otherwise it shows a toast with the denied list.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;
import com.permissionx.guolindev.callback.RequestCallback;
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity;

import java.util.List;

public final class StoragePermissionResultListener implements RequestCallback {
    public final PermissionRequestClickListener owner;

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        FirstEditPageActivity activity = this.owner.activity;
        if (allGranted) {
            // Turning the cache off and back on drops any earlier snapshot, so the next build
            // reflects the canvas as it is now.
            activity.blendCanvas.setDrawingCacheEnabled(false);
            activity.blendCanvas.setDrawingCacheEnabled(true);
            activity.blendCanvas.buildDrawingCache();
            FirstEditPageActivity.pageBitmap = activity.blendCanvas.getDrawingCache();
            activity.startActivity(new Intent(activity, SecondEditPageActivity.class));
        } else {
            // deniedList prints through List's toString, so two entries show as "[a, b]".
            Toast.makeText(activity, "这些权限被拒绝: " + deniedList, Toast.LENGTH_LONG).show();
        }
    }

    public StoragePermissionResultListener(PermissionRequestClickListener owner) {
        this.owner = owner;
    }
}
