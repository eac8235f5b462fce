package app.callbacks;

import android.widget.Toast;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

import app.ui.listeners.PhotoPermissionClickListener;

/** Storage granted: pick the photo for the selected layer. Refused: the denied list in a long toast. */
public final class PhotoPermissionResultListener implements RequestCallback {
    public final PhotoPermissionClickListener owner;

    public PhotoPermissionResultListener(PhotoPermissionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            owner.activity.pickPhoto();
        } else {
            Toast.makeText(owner.activity, "这些权限被拒绝: " + deniedList, Toast.LENGTH_LONG).show();
        }
    }
}
