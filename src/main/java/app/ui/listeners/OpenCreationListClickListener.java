/*
 * Starts the creation list page from the main screen when clicked, using an explicit intent that
 * carries no extras.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.MainActivityNew;
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.MyCreationListPageActivity;

public class OpenCreationListClickListener implements View.OnClickListener{
    public final MainActivityNew activity;

    public OpenCreationListClickListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyCreationListPageActivity.class);
        activity.startActivity(intent);
    }
}
