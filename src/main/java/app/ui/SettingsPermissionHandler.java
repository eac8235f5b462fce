/*
 * Acts as a go-to-settings permission callback and as a player listener event that reports the
 * first rendered frame; its two instances hold no state and behave the same.
 */
package app.ui;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public final class SettingsPermissionHandler implements ForwardToSettingsCallback, ListenerSet.Event<Player.Listener> {
    public static final SettingsPermissionHandler instance = new SettingsPermissionHandler();
    public static final SettingsPermissionHandler settingsInstance = new SettingsPermissionHandler();

    @Override
    public final void onForwardToSettings(ForwardScope context, List list) {
        context.showForwardToSettingsDialog(list, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
    }

    @Override
    public void invoke(Player.Listener listener) {
        // Each listener the event is dispatched to receives onRenderedFirstFrame, with no
        // arguments.
        listener.onRenderedFirstFrame();
    }
}
