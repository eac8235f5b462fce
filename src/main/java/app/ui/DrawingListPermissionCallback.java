/*
 * Handles the result of a permission request made from the drawing-list click listener. If every
 * permission was granted, it opens DrawingListActivity from the listener's activity; otherwise it
 * shows a long toast naming the denied permissions.
 */
package app.ui;

import android.content.Intent;
import android.widget.Toast;

import cn.hzw.doodledemo.ToolsMainActivity;
import cn.hzw.doodledemo.draw.DrawingListActivity;

import java.util.List;

import com.permissionx.guolindev.callback.RequestCallback;

public final class DrawingListPermissionCallback implements RequestCallback {
    public final ToolsMainActivity.DrawingListClickListener owner;

    public DrawingListPermissionCallback(ToolsMainActivity.DrawingListClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean allGranted, List granted, List denied) {
        // Only the allGranted flag decides the branch; the granted list is never read.
        if (allGranted) {
            this.owner.activity.startActivity(new Intent(this.owner.activity, DrawingListActivity.class));
        } else {
            // The denied list is appended to the message.
            Toast.makeText(this.owner.activity, "这些权限被拒绝: " + denied, Toast.LENGTH_LONG).show();
        }
    }
}
