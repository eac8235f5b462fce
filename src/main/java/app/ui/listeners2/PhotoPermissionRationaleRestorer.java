package app.ui.listeners2;

import android.os.Bundle;

import java.util.List;

/**
 * Stateless, with one shared INSTANCE. Its settings-prompt text matches
 * StoragePermissionRationaleRestorer's.
 */
public final class PhotoPermissionRationaleRestorer implements jj.b_2, lc.g_2.a_2 {
    public static final PhotoPermissionRationaleRestorer INSTANCE;

    @Override
    public void b(mj.d_2 request, List permissions) {
        request.a(permissions, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
    }

    @Override
    public lc.g_2 c(Bundle bundle) {
        ce.m_2.d_2 defaults = ce.m_2.d_2.z0;
        return new ce.m_2.d_2.a_2(bundle, null).e();
    }

    static {
        INSTANCE = new PhotoPermissionRationaleRestorer();
    }
}
