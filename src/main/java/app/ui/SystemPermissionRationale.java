package app.ui;

import java.util.List;

import permission.ReasonCallback;

import scope.ReasonScope;

/**
 * Shared stateless instance; shows the reason dialog with fixed texts.
 */
public final class SystemPermissionRationale implements ReasonCallback {
    public static final SystemPermissionRationale INSTANCE = new SystemPermissionRationale();

    @Override
    public final void onReason(ReasonScope context, List list) {
        context.showReasonDialog(list, "为了更好的用户体验，请允许我们访问您的系统权限", "好的", "取消");
    }
}
