/*
 * Returns the second edit page to panel "0" and tab "1". resetTabs runs first; then the mode is
 * stored on the activity and passed to showPanel.
 */
package app.ui.listeners;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity;

public class SecondEditTabClickListener implements View.OnClickListener{
    public final SecondEditPageActivity activity;

    public SecondEditTabClickListener(SecondEditPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetTabs();
        activity.mode = "0";
        activity.showPanel(activity.mode);
        activity.openTab("1");
    }
}
