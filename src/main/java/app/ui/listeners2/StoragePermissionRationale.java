package app.ui.listeners2;

import android.graphics.Color;

import java.util.List;

/**
 * Rationale callback. It builds a dialog on the owner's activity, then calls request.a with the
 * permissions and fixed text.
 */
public final class StoragePermissionRationale implements jj.a_2 {
    public final PermissionRequestClickListener owner;

    @Override
    public final void b(mj.c_2 request, List permissions) {
        xj.g_2 dlg = xj.g_2.a(this.owner.activity);
        dlg.f("隐私权限提示");
        dlg.d("为了能够编辑照片，我们需要获取您存储权限，请允许我们访问您的存储空间");
        dlg.b(Color.RED);
        dlg.g();

        request.a(permissions, "为了能够保存照片，我们需要获取您存储权限，请允许我们访问您的存储空间", "好的", "取消");
    }

    public StoragePermissionRationale(PermissionRequestClickListener owner) {
        this.owner = owner;
    }
}
