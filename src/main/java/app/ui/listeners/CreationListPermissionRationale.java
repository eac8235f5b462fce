package app.ui.listeners;

import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

/**
 * Stateless, so one shared INSTANCE serves every request. Each call passes the permissions to
 * request.showForwardToSettingsDialog with fixed text.
 */
public final class CreationListPermissionRationale implements ForwardToSettingsCallback {
    public static final CreationListPermissionRationale INSTANCE;

    @Override
    public final void onForwardToSettings(ForwardScope request, List permissions) {
        request.showForwardToSettingsDialog(permissions, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
    }

    static {
        INSTANCE = new CreationListPermissionRationale();
    }
}
