/*
 * Click handler for MainActivityNew that launches FirstEditPageActivity with a plain start and no
 * request code, so no result comes back here.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.MainActivityNew;

public class OpenEditClickListener implements View.OnClickListener{
    /**
     * Used both as the intent's context and to call startActivity.
     */
    public final MainActivityNew activity;

    public OpenEditClickListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the first edit page on top. MainActivityNew stays in the back stack.
        Intent intent = new Intent(activity, FirstEditPageActivity.class);
        activity.startActivity(intent);
    }
}
