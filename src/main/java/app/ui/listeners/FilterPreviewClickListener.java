/*
 * Builds the filter strip on the second edit page. It shrinks the shared
 * FirstEditPageActivity.pageBitmap to a square thumbnail. It then fills activity.filterBitmaps
 * with that thumbnail followed by sixteen filtered copies from activity.filterFactory. The list is
 * bound to filterList through a new FilterAdapter in a horizontal layout. Finally it sets mode to
 * "1", shows that panel and opens tab "2".
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity;

import app.ui.adapters.FilterAdapter;

public class FilterPreviewClickListener implements View.OnClickListener{
    public final SecondEditPageActivity activity;

    public FilterPreviewClickListener(SecondEditPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap pageBitmap = FirstEditPageActivity.pageBitmap;
        // The size is 200 px on a 1080-px-wide screen and scales with width: a 720-px screen gives
        // 200*720/1080 = 133 after integer division. Multiplying first keeps the result from
        // truncating, since 200/1080 alone would be 0.
        int newSize = 200 * activity.screenWidth / 1080;
        // Width and height are both newSize, so a page that is not square is stretched into the
        // square thumbnail.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(pageBitmap, newSize, newSize, true);
        // Clearing first means a repeat click rebuilds the list instead of appending another
        // seventeen entries.
        activity.filterBitmaps.clear();

        // Index 0 holds the unfiltered thumbnail; indices 1 to 16 hold the filters in the order
        // they are added below.
        activity.filterBitmaps.add(thumbBitmap);
        activity.filterBitmaps.add(activity.filterFactory.faded(activity, thumbBitmap));
        activity.filterBitmaps.add(activity.filterFactory.forest(activity, thumbBitmap));
        activity.filterBitmaps.add(activity.filterFactory.rose(activity, thumbBitmap));
        activity.filterBitmaps.add(activity.filterFactory.cool(activity, thumbBitmap));
        activity.filterBitmaps.add(activity.filterFactory.warm(activity, thumbBitmap));
        activity.filterBitmaps.add(activity.filterFactory.polaroid(activity, thumbBitmap));
        activity.filterBitmaps.add(activity.filterFactory.vivid(activity, thumbBitmap));
        activity.filterBitmaps.add(activity.filterFactory.grey(activity, thumbBitmap));
        activity.filterBitmaps.add(activity.filterFactory.bright(activity, thumbBitmap));
        activity.filterBitmaps.add(activity.filterFactory.hueTurn(activity, thumbBitmap));
        activity.filterBitmaps.add(activity.filterFactory.sepia(activity, thumbBitmap));
        activity.filterBitmaps.add(activity.filterFactory.monoContrast(activity, thumbBitmap));
        activity.filterBitmaps.add(activity.filterFactory.vintage(activity, thumbBitmap));
        activity.filterBitmaps.add(activity.filterFactory.highContrast(activity, thumbBitmap));
        activity.filterBitmaps.add(activity.filterFactory.negative(activity, thumbBitmap));
        activity.filterBitmaps.add(activity.filterFactory.swapRedBlue(activity, thumbBitmap));

        FilterAdapter filterAdapter = new FilterAdapter(activity, activity.filterBitmaps);
        activity.filterList.setAdapter(filterAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        // The layout is horizontal and not reversed, so the unfiltered thumbnail sits at the start
        // of the row.
        activity.filterList.setLayoutManager(linearLayoutManager);

        activity.mode = "1";
        activity.showPanel(activity.mode);
        activity.openTab("2");
    }
}
