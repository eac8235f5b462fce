/*
 * Handles the explanation step of a PermissionX storage request. It shows a red Alerter banner
 * with a title and text on the owner's activity. It then asks PermissionX to show its reason
 * dialog for the same permissions, with "好的" to proceed and "取消" to cancel.
 */
package app.ui.listeners;

import android.graphics.Color;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.tapadoo.alerter.Alerter;

import java.util.List;

public final class StoragePermissionRationale implements ExplainReasonCallback {
    public final PermissionRequestClickListener owner;

    @Override
    public final void onExplainReason(ExplainScope request, List permissions) {
        // The banner stands apart from the reason dialog; it is shown first and holds no link to
        // the request.
        Alerter dlg = Alerter.create(this.owner.activity);
        dlg.setTitle("隐私权限提示");
        dlg.setText("为了能够编辑照片，我们需要获取您存储权限，请允许我们访问您的存储空间");
        dlg.setBackgroundColorInt(Color.RED);
        dlg.show();

        request.showRequestReasonDialog(permissions, "为了能够保存照片，我们需要获取您存储权限，请允许我们访问您的存储空间", "好的", "取消");
    }

    public StoragePermissionRationale(PermissionRequestClickListener owner) {
        this.owner = owner;
    }
}
