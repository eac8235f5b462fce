/*
 * Applies the colour chosen in a colour-picker dialog to the add-text page and then closes the
 * dialog. The colour is kept in activity.textColor and is set on both the input's text and its
 * hint, so typed and placeholder text match.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.AddTextPageActivity;
import com.larswerkman.holocolorpicker.ColorPicker;

public class AddTextColorConfirmListener implements View.OnClickListener{
    public final AddTextPageActivity activity;
    public final ColorPicker picker;
    public final Dialog dialog;

    public AddTextColorConfirmListener(AddTextPageActivity activity, ColorPicker picker, Dialog dialog) {
        this.activity = activity;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.textColor = picker.getColor();

        activity.inputText.setTextColor(activity.textColor);
        activity.inputText.setHintTextColor(activity.textColor);

        dialog.dismiss();
    }
}
