/*
 * Closes the sticker page with finish; this handler sets no result before closing.
 */
package app.ui.listeners;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.GetAllStickerActivity;

public class StickerCloseClickListener implements View.OnClickListener{
    public final GetAllStickerActivity activity;

    public StickerCloseClickListener(GetAllStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
