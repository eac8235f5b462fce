package app.ui;

import java.util.List;

import media.PlaybackHost;

import permission.SettingsCallback;

import scope.SettingsScope;

import util.ListenerList;

/**
 * The two instances behave identically.
 */
public final class SettingsPermissionHandler implements SettingsCallback, ListenerList.Action {
    public static final SettingsPermissionHandler instance = new SettingsPermissionHandler();
    public static final SettingsPermissionHandler settingsInstance = new SettingsPermissionHandler();

    @Override
    public final void onSettings(SettingsScope context, List list) {
        context.showSettingsDialog(list, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
    }

    @Override
    public void invoke(Object listener) {
        ((PlaybackHost.Listener) listener).onChanged();
    }
}
