/*
 * Item-click handler for an adapter view on the add-text page; it keeps the AddTextPageActivity
 * passed to its constructor in a final field.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.AddTextPageActivity;

public class AddTextItemClickListener implements AdapterView.OnItemClickListener{
    public final AddTextPageActivity activity;

    public AddTextItemClickListener(AddTextPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selecting an item always ends in a NullPointerException.
        throw null;
    }
}
