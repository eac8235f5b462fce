/*
 * Selects the blend mode on the first edit page. It sets selectedMode to "1" and calls resetTabs,
 * then shows the blend tab as pressed and the background and photo tabs as unpressed.
 */
package app.ui.listeners;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;
import com.jyhy.qitubaihuajieyashi.R;

public class BlendTabClickListener implements View.OnClickListener{
    public final FirstEditPageActivity activity;

    public BlendTabClickListener(FirstEditPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedMode = "1";
        activity.resetTabs();
        // These images are set after resetTabs, so they are the last ones applied to the three
        // tabs.
        activity.blendTab.setImageResource(R.drawable.blend_press);
        activity.bgTab.setImageResource(R.drawable.bg_unpress);
        activity.photoTab.setImageResource(R.drawable.photo_unpress);
    }
}
