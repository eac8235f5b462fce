/*
 * Sends the first edit page's own back button through onBackPressed, so it takes the same path as
 * the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;

public class FirstEditBackClickListener implements View.OnClickListener{
    public final FirstEditPageActivity activity;

    public FirstEditBackClickListener(FirstEditPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
