/*
 * One object serves two unrelated roles. As PermissionX's forward-to-settings callback it shows a
 * settings dialog for the given permissions. As an ExoPlayer Bundleable creator it rebuilds
 * DefaultTrackSelector parameters from a bundle.
 */
package app.ui.listeners;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

/**
 * Stateless, with one shared INSTANCE. Its settings-prompt text matches
 * StoragePermissionRationaleRestorer's.
 */
public final class PhotoPermissionRationaleRestorer implements ForwardToSettingsCallback, Bundleable.Creator<DefaultTrackSelector.Parameters> {
    public static final PhotoPermissionRationaleRestorer INSTANCE;

    @Override
    public void onForwardToSettings(ForwardScope request, List permissions) {
        // The button labels are passed confirm first, then cancel.
        request.showForwardToSettingsDialog(permissions, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
    }

    @Override
    public DefaultTrackSelector.Parameters fromBundle(Bundle bundle) {
        // Delegates to the library's own creator, so the bundle keys are the library's.
        return DefaultTrackSelector.Parameters.CREATOR.fromBundle(bundle);
    }

    static {
        INSTANCE = new PhotoPermissionRationaleRestorer();
    }
}
