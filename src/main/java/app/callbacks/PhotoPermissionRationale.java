/*
 * Supplies the rationale step of a PermissionX request: whenever the library asks for an
 * explanation, this class shows the library's reason dialog.
 */
package app.callbacks;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

import app.ui.listeners.PhotoPermissionClickListener;

/** The reason dialog shown before the photo tab's storage request. */
public final class PhotoPermissionRationale implements ExplainReasonCallback {
    public final PhotoPermissionClickListener owner;

    public PhotoPermissionRationale(PhotoPermissionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onExplainReason(ExplainScope scope, List<String> permissions) {
        // The list it receives is passed straight back, and the last two strings label the confirm
        // and cancel buttons.
        scope.showRequestReasonDialog(permissions, "为了能够编辑照片，我们需要获取您存储权限，请允许我们访问您的存储空间", "好的", "取消");
    }
}
