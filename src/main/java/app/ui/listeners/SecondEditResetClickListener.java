/*
 * Click handler on SecondEditPageActivity that takes the current edit view out of edit mode, as
 * the save path also does before it captures the canvas.
 */
package app.ui.listeners;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity;

public class SecondEditResetClickListener implements View.OnClickListener{
    public final SecondEditPageActivity activity;

    public SecondEditResetClickListener(SecondEditPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no edit view set, the click does nothing.
        if (activity.editView != null) {
            activity.editView.setInEdit(false);
        }
    }
}
