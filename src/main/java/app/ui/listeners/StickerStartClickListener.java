/*
 * Opens the sticker page for a result from the second edit page, then marks tab "4" on that page.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.GetAllStickerActivity;
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity;

public class StickerStartClickListener implements View.OnClickListener{
    public final SecondEditPageActivity activity;

    public StickerStartClickListener(SecondEditPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passing stickerRequestCode lets the activity match the returned result to this request.
        activity.startActivityForResult(new Intent(activity, GetAllStickerActivity.class), activity.stickerRequestCode);
        activity.openTab("4");
    }
}
