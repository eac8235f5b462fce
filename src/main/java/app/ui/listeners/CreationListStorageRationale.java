package app.ui.listeners;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

/**
 * Stateless, so one shared INSTANCE serves every request. Each call passes the permissions to
 * request.showRequestReasonDialog with fixed text.
 */
public final class CreationListStorageRationale implements ExplainReasonCallback {

    public static final CreationListStorageRationale INSTANCE;
    @Override
    public final void onExplainReason(ExplainScope request, List permissions) {
        request.showRequestReasonDialog(permissions, "为了能够编辑照片，我们需要获取您存储权限，请允许我们访问您的存储空间", "好的", "取消");
    }

    static {
        INSTANCE = new CreationListStorageRationale();
    }
}
