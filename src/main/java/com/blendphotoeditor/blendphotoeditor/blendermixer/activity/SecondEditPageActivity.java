/*
 * Second page of the blend editor. It shows the static FirstEditPageActivity.pageBitmap and
 * resizes canvasView to the bitmap's proportions once layout is done. Four tabs and the page image
 * get listener classes built with this activity, so the public fields and methods are the state
 * those classes can reach. Text and sticker results arrive in onActivityResult and become
 * StickerView children of canvasView. editView holds the single one that shows its edit frame.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blendphotoeditor.blendphotoeditor.blendermixer.filter.FilterFactory;
import com.blendphotoeditor.blendphotoeditor.blendermixer.view.StickerView;
import com.jyhy.qitubaihuajieyashi.R;

import java.util.ArrayList;

import app.ui.listeners.AddTextStartClickListener;
import app.ui.listeners.EmptyClickListener;
import app.ui.listeners.FilterPreviewClickListener;
import app.ui.listeners.SaveImageClickListener;
import app.ui.listeners.SecondEditBackClickListener;
import app.ui.listeners.SecondEditResetClickListener;
import app.ui.listeners.SecondEditTabClickListener;
import app.ui.listeners.StickerStartClickListener;

/**
 * Blend editor, page 2: the blended page (FirstEditPageActivity.pageBitmap) on canvasView, with
 * filters (tab 2), texts (tab 3) and stickers (tab 4) on top, and the save.
 */
public class SecondEditPageActivity extends AppCompatActivity {
    public static Bitmap drawingCache;
    /**
     * Set in every onCreate, so it refers to the most recently created instance.
     */
    public static SecondEditPageActivity instance;

    /**
     * Request codes that onActivityResult matches: 301 for text and 302 for stickers.
     */
    public int addTextRequestCode = 301;
    public int stickerRequestCode = 302;
    public int screenWidth;
    public ArrayList<Bitmap> filterBitmaps = new ArrayList<>();
    public FilterFactory filterFactory = new FilterFactory();
    public RecyclerView filterList;
    /**
     * Passed to showPanel in onCreate; "0" keeps the filter panel hidden at start.
     */
    public String mode = "0";
    /** The sticker or text being edited, if any. */
    public StickerView editView;
    public View canvasView;
    public ProgressDialog progressDialog;
    private ImageView pageImage;
    private View filterPanel;
    private View[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_edit_page);
        instance = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        canvasView = findViewById(R.id.second_edit_canvas);
        pageImage = findViewById(R.id.second_edit_image);
        filterPanel = findViewById(R.id.second_edit_filter_panel);
        filterList = findViewById(R.id.second_edit_filter_list);
        tabs = new View[]{findViewById(R.id.second_edit_tab1), findViewById(R.id.second_edit_tab2),
                findViewById(R.id.second_edit_tab3), findViewById(R.id.second_edit_tab4)};
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.blend_saving));
        progressDialog.setCancelable(false);

        findViewById(R.id.second_edit_back).setOnClickListener(new SecondEditBackClickListener(this));
        findViewById(R.id.second_edit_save).setOnClickListener(new SaveImageClickListener(this));
        tabs[0].setOnClickListener(new SecondEditTabClickListener(this));
        tabs[1].setOnClickListener(new FilterPreviewClickListener(this));
        tabs[2].setOnClickListener(new AddTextStartClickListener(this));
        tabs[3].setOnClickListener(new StickerStartClickListener(this));
        pageImage.setOnClickListener(new SecondEditResetClickListener(this));
        filterPanel.setOnClickListener(new EmptyClickListener(this));

        // The bitmap is static and may be null. In that case the image is cleared and canvasView
        // keeps its layout size.
        final Bitmap page = FirstEditPageActivity.pageBitmap;
        pageImage.setImageBitmap(page);
        if (page != null) {
            // The canvas takes the page's proportions, shrunk to the free area if it is larger.
            final View area = findViewById(R.id.second_edit_area);
            // post runs after the first layout pass, so area reports its real width and height.
            area.post(new Runnable() {
                @Override
                public void run() {
                    // The ratio is the smaller fit factor, capped at 1 so the page is never
                    // enlarged. An area of 1000x1500 and a page of 2000x1000 give min(0.5, 1.5) =
                    // 0.5, so the canvas is 1000x500. A page of 500x400 gives factors of 2 and
                    // 3.75, capped at 1, so the canvas stays 500x400.
                    float ratio = Math.min(1f, Math.min((float) area.getWidth() / page.getWidth(), (float) area.getHeight() / page.getHeight()));
                    canvasView.setLayoutParams(new FrameLayout.LayoutParams(Math.round(page.getWidth() * ratio), Math.round(page.getHeight() * ratio), Gravity.CENTER));
                }
            });
        }
        // Starts with the filter panel hidden and the first tab selected.
        showPanel(mode);
        openTab("1");
    }

    /** Marks tab "1".."4" as the open one. */
    public void openTab(String tab) {
        for (int i = 0; i < tabs.length; i++) {
            // Array index i stands for tab i+1, so "1".."4" selects one tab. Any other string,
            // such as "5" or null, deselects all four.
            tabs[i].setSelected(String.valueOf(i + 1).equals(tab));
        }
    }

    /** Mode "1" shows the filter panel, any other mode hides it. */
    public void showPanel(String mode) {
        // A null mode hides the panel, since "1".equals(null) is false.
        filterPanel.setVisibility("1".equals(mode) ? View.VISIBLE : View.GONE);
    }

    public void resetTabs() {
        for (View tab : tabs) {
            tab.setSelected(false);
        }
    }

    /**
     * Shows the page through filter "position" of the filter list: 0 is the page itself, then the
     * order in which FilterPreviewClickListener fills filterBitmaps.
     */
    public void applyFilter(int position) {
        // Every call filters the original page rather than the bitmap on screen, so filters never
        // stack. Each call also builds a new bitmap.
        Bitmap page = FirstEditPageActivity.pageBitmap;
        Bitmap result;
        // Positions 1 to 16 pick a filter. Any other value, including 0 and negatives, shows the
        // page unfiltered.
        switch (position) {
            case 1: result = filterFactory.faded(this, page); break;
            case 2: result = filterFactory.forest(this, page); break;
            case 3: result = filterFactory.rose(this, page); break;
            case 4: result = filterFactory.cool(this, page); break;
            case 5: result = filterFactory.warm(this, page); break;
            case 6: result = filterFactory.polaroid(this, page); break;
            case 7: result = filterFactory.vivid(this, page); break;
            case 8: result = filterFactory.grey(this, page); break;
            case 9: result = filterFactory.bright(this, page); break;
            case 10: result = filterFactory.hueTurn(this, page); break;
            case 11: result = filterFactory.sepia(this, page); break;
            case 12: result = filterFactory.monoContrast(this, page); break;
            case 13: result = filterFactory.vintage(this, page); break;
            case 14: result = filterFactory.highContrast(this, page); break;
            case 15: result = filterFactory.negative(this, page); break;
            case 16: result = filterFactory.swapRedBlue(this, page); break;
            default: result = page; break;
        }
        pageImage.setImageBitmap(result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for both request codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == addTextRequestCode) {
            String text = data.getStringExtra(AddTextPageActivity.EXTRA_TEXT);
            // Null or empty text adds nothing. The colour falls back to black when the extra is
            // missing, and text is added with wrap-content size.
            if (!TextUtils.isEmpty(text)) {
                addSticker(textBitmap(text, data.getIntExtra(AddTextPageActivity.EXTRA_COLOR, Color.BLACK)), false);
            }
        } else if (requestCode == stickerRequestCode) {
            int sticker = data.getIntExtra(GetAllStickerActivity.EXTRA_STICKER, 0);
            // 0 is the default for a missing extra and is never a valid resource id, so it means
            // no sticker.
            if (sticker != 0) {
                addSticker(BitmapFactory.decodeResource(getResources(), sticker), true);
            }
        }
    }

    /** Puts a new sticker or text in the middle of the canvas and makes it the one in edit. */
    private void addSticker(Bitmap bitmap, boolean sticker) {
        StickerView view = new StickerView(this);
        view.setImageBitmap(bitmap);
        // Stickers get a square a quarter of the screen wide, e.g. 270 px on a 1080 px screen,
        // while text keeps its bitmap's own size. The cast below requires canvasView to be a
        // FrameLayout.
        int size = screenWidth / 4;
        FrameLayout.LayoutParams params = sticker
                ? new FrameLayout.LayoutParams(size, size, Gravity.CENTER)
                : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        ((FrameLayout) canvasView).addView(view, params);
        // StickerView calls performClick when the finger lifts, so touching a placed item selects
        // it again.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select((StickerView) v);
            }
        });
        // The new item becomes editView and shows its frame, and the previous item's frame is
        // turned off.
        select(view);
    }

    private void select(StickerView view) {
        // Skipping the same view avoids switching its frame off and straight back on.
        if (editView != null && editView != view) {
            editView.setInEdit(false);
        }
        editView = view;
        editView.setInEdit(true);
    }

    /** The text, one line per line, drawn in the colour on a transparent bitmap. */
    private Bitmap textBitmap(String text, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // 32 is scaled by the display density, e.g. density 3 gives a 96 px text size.
        paint.setTextSize(32 * getResources().getDisplayMetrics().density);
        String[] lines = text.split("\n");
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so descent minus ascent is the full height of one line.
        float lineHeight = metrics.descent - metrics.ascent;
        // Starting at 1 keeps the bitmap width positive when every line measures zero, e.g. a text
        // made only of newlines, which splits to no lines at all.
        float width = 1;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        int padding = Math.round(lineHeight / 4);
        Bitmap bitmap = Bitmap.createBitmap(Math.round(width) + 2 * padding, Math.round(lineHeight * lines.length) + 2 * padding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            // The baseline sits at padding + i*lineHeight - ascent, so each line's tallest glyphs
            // start at the top of its row.
            canvas.drawText(lines[i], padding, padding + i * lineHeight - metrics.ascent, paint);
        }
        return bitmap;
    }
}
