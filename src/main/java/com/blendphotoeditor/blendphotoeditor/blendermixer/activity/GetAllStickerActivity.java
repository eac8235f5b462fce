/*
 * Shows a fixed set of six drawable stickers as square cells in the layout's GridLayout. Tapping a
 * cell ends the activity with RESULT_OK and an intent holding that drawable id under
 * EXTRA_STICKER. SecondEditPageActivity reads the id in onActivityResult.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.jyhy.qitubaihuajieyashi.R;

import app.ui.listeners.StickerCloseClickListener;

/** Sticker chooser: a tap returns the sticker's drawable id with RESULT_OK. */
public class GetAllStickerActivity extends AppCompatActivity {
    /**
     * The value is an int drawable id. SecondEditPageActivity reads it with a default of 0 and
     * ignores 0.
     */
    public static final String EXTRA_STICKER = "sticker";
    private static final int[] STICKERS = {R.drawable.blend_sticker_1, R.drawable.blend_sticker_2, R.drawable.blend_sticker_3,
            R.drawable.blend_sticker_4, R.drawable.blend_sticker_5, R.drawable.blend_sticker_6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_all_sticker);
        findViewById(R.id.sticker_close).setOnClickListener(new StickerCloseClickListener(this));

        GridLayout grid = findViewById(R.id.sticker_grid);
        // The cell edge is the display width divided by the grid's column count, because the grid
        // has no measured width during onCreate. For example, 1080 px and 3 columns give 360 px
        // squares.
        int size = getResources().getDisplayMetrics().widthPixels / grid.getColumnCount();
        // The loop variable is final so each anonymous listener captures its own cell's drawable
        // id.
        for (final int sticker : STICKERS) {
            ImageView item = new ImageView(this);
            item.setImageResource(sticker);
            // Each side is padded by an eighth of the cell, so a 360 px cell keeps 270 px for the
            // image.
            item.setPadding(size / 8, size / 8, size / 8, size / 8);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_STICKER, sticker));
                    finish();
                }
            });
            // Wrapping a fixed-size ViewGroup.LayoutParams sets the cell's width and height. The
            // grid then fills cells row by row in the order they are added.
            grid.addView(item, new GridLayout.LayoutParams(new ViewGroup.LayoutParams(size, size)));
        }
    }
}
