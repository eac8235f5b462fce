/*
 * Serves two roles through one class that keeps no instance state. As a PermissionX settings
 * callback, it asks for the forward-to-settings dialog with fixed text. As an ExoPlayer
 * Bundleable.Creator, it rebuilds a Tracks.Group from a Bundle.
 */
package app.ui.listeners;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Tracks;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public final class StoragePermissionRationaleRestorer implements ForwardToSettingsCallback, Bundleable.Creator<Tracks.Group> {
    /**
     * SETTINGS_INSTANCE and INSTANCE are separate objects but behave the same, since the class has
     * no instance fields.
     */
    public static final StoragePermissionRationaleRestorer SETTINGS_INSTANCE;
    public static final StoragePermissionRationaleRestorer INSTANCE;

    @Override
    public void onForwardToSettings(ForwardScope request, List permissions) {
        request.showForwardToSettingsDialog(permissions, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
    }

    @Override
    public Tracks.Group fromBundle(Bundle bundle) {
        // The group's bundle keys are private to ExoPlayer, so its public creator restores it.
        return Tracks.Group.CREATOR.fromBundle(bundle);
    }

    static {
        SETTINGS_INSTANCE = new StoragePermissionRationaleRestorer();
        INSTANCE = new StoragePermissionRationaleRestorer();
    }
}
