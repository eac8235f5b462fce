/*
 * Sends the second edit page's own back button through onBackPressed, so it takes the same path as
 * the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity;

public class SecondEditBackClickListener implements View.OnClickListener{
    public final SecondEditPageActivity activity;
    public SecondEditBackClickListener(SecondEditPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
