/*
 * Shows the edit page's filter previews as square image cells, one per bitmap in the given list. A
 * tapped cell's current position goes to the activity's applyFilter.
 */
package app.ui.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity;

import java.util.ArrayList;

/** The filter thumbnails of the second edit page; a tap shows the page through that filter. */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    private final SecondEditPageActivity activity;
    private final ArrayList<Bitmap> bitmaps;

    public FilterAdapter(SecondEditPageActivity activity, ArrayList<Bitmap> bitmaps) {
        this.activity = activity;
        this.bitmaps = bitmaps;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Scales a 200-pixel cell at 1080 width to the actual screen. Multiplying first keeps
        // integer precision: a 720-wide screen gives 144000 / 1080 = 133.
        int size = 200 * activity.screenWidth / 1080;
        ImageView image = new ImageView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // Each edge gets a twentieth of the side, so a side of 133 gives 6 pixels.
        params.setMargins(size / 20, size / 20, size / 20, size / 20);
        image.setLayoutParams(params);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.image.setImageBitmap(bitmaps.get(position));
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows later moves; it is NO_POSITION
                // (-1) if the cell has been removed.
                activity.applyFilter(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so later changes to it need a notify call before they
        // show.
        return bitmaps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
