/*
 * Click handler that does nothing; its constructor takes the second edit page but keeps no
 * reference to it.
 */
package app.ui.listeners;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity;

public class EmptyClickListener implements View.OnClickListener{
    public EmptyClickListener(SecondEditPageActivity activity) {
    }

    @Override
    public void onClick(View v) {
        //Do nothing
    }
}
