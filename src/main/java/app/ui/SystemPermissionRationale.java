/*
 * Shows the request-reason dialog for the listed permissions, with a fixed Chinese
 * system-permission explanation and confirm and cancel labels, through one shared INSTANCE.
 */
package app.ui;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public final class SystemPermissionRationale implements ExplainReasonCallback {
    public static final SystemPermissionRationale INSTANCE = new SystemPermissionRationale();

    @Override
    public final void onExplainReason(ExplainScope context, List list) {
        context.showRequestReasonDialog(list, "为了更好的用户体验，请允许我们访问您的系统权限", "好的", "取消");
    }
}
