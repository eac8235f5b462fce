/*
 * Selects the background mode on the first edit page. It sets selectedMode to "0" and calls
 * resetTabs, then shows the background tab as pressed and the photo and blend tabs as unpressed.
 */
package app.ui.listeners;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;
import com.jyhy.qitubaihuajieyashi.R;

public class BgTabClickListener implements View.OnClickListener{
    public final FirstEditPageActivity activity;

    public BgTabClickListener(FirstEditPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedMode = "0";
        activity.resetTabs();
        // These images are set after resetTabs, so they are the last ones applied to the three
        // tabs.
        activity.bgTab.setImageResource(R.drawable.bg_press);
        activity.photoTab.setImageResource(R.drawable.photo_unpress);
        activity.blendTab.setImageResource(R.drawable.blend_unpress);
    }
}
