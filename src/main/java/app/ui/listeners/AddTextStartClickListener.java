/*
 * Opens the add-text page for a result from the second edit page, then marks tab "3" on that page.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.AddTextPageActivity;
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity;

public class AddTextStartClickListener implements View.OnClickListener{

    public final SecondEditPageActivity activity;

    public AddTextStartClickListener(SecondEditPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passing the activity's addTextRequestCode lets the activity match the returned result to
        // this request.
        activity.startActivityForResult(new Intent(activity, AddTextPageActivity.class), activity.addTextRequestCode);
        activity.openTab("3");
    }
}
