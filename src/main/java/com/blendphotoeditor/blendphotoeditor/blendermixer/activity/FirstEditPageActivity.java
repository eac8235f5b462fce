package com.blendphotoeditor.blendphotoeditor.blendermixer.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.jyhy.qitubaihuajieyashi.R;

import app.ui.listeners.BgTabClickListener;
import app.ui.listeners.BlendTabClickListener;
import app.ui.listeners.FirstEditBackClickListener;
import app.ui.listeners.ImageLayoutRunnable;
import app.ui.listeners.PermissionRequestClickListener;
import app.ui.listeners.PhotoPermissionClickListener;

/**
 * Blend editor, page 1: a background layer and a half-transparent blend layer on blendCanvas. The
 * photo tab picks a photo (storage-gated) for the layer of selectedMode ("0" background, "1"
 * blend), crops it, and puts it on that layer; "next" (storage-gated) snapshots the canvas into
 * pageBitmap and opens page 2.
 */
public class FirstEditPageActivity extends AppCompatActivity {
    /** The storage permission of the photo and "next" gates: one that this SDK grants at target 34. */
    public static final String STORAGE_PERMISSION = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
            : Build.VERSION.SDK_INT >= 29 ? "android.permission.READ_EXTERNAL_STORAGE" : "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final int PICK_REQUEST_CODE = 201;
    private static final int CROP_REQUEST_CODE = 202;

    public static Bitmap croppedBitmap;
    public static Bitmap pageBitmap;
    public static FirstEditPageActivity instance;

    public String selectedMode = "0";
    public ImageView bgTab;
    public ImageView photoTab;
    public ImageView blendTab;
    public ImageView previewImage;
    public View blendCanvas;
    public int screenWidth;
    public float scaleRatio = 1f;
    private ImageView blendImage;
    private View canvasArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_edit_page);
        instance = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        bgTab = findViewById(R.id.first_edit_bg_tab);
        photoTab = findViewById(R.id.first_edit_photo_tab);
        blendTab = findViewById(R.id.first_edit_blend_tab);
        previewImage = findViewById(R.id.first_edit_preview);
        blendImage = findViewById(R.id.first_edit_blend);
        blendCanvas = findViewById(R.id.first_edit_canvas);
        canvasArea = findViewById(R.id.first_edit_area);

        findViewById(R.id.first_edit_back).setOnClickListener(new FirstEditBackClickListener(this));
        findViewById(R.id.first_edit_next).setOnClickListener(new PermissionRequestClickListener(this));
        bgTab.setOnClickListener(new BgTabClickListener(this));
        photoTab.setOnClickListener(new PhotoPermissionClickListener(this));
        blendTab.setOnClickListener(new BlendTabClickListener(this));
    }

    /** Shows every tab unpressed; the tab listeners then press theirs. */
    public void resetTabs() {
        bgTab.setImageResource(R.drawable.bg_unpress);
        photoTab.setImageResource(R.drawable.photo_unpress);
        blendTab.setImageResource(R.drawable.blend_unpress);
    }

    /** The bitmap scaled by ratio in both directions. */
    public Bitmap scaleBitmap(Bitmap bitmap, float ratio) {
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio), Math.round(bitmap.getHeight() * ratio), true);
    }

    /** Opens the gallery for the photo of the selected layer (called once storage is granted). */
    public void pickPhoto() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PICK_REQUEST_CODE && data != null && data.getData() != null) {
            startActivityForResult(new Intent(this, CropImagePageActivity.class).setData(data.getData()), CROP_REQUEST_CODE);
        } else if (requestCode == CROP_REQUEST_CODE && croppedBitmap != null) {
            if ("0".equals(selectedMode)) {
                // The background fixes the canvas: it is fitted into the free area below the top
                // margin, and ImageLayoutRunnable sizes the canvas to it.
                previewImage.setImageBitmap(croppedBitmap);
                int freeHeight = canvasArea.getHeight() - 30 * screenWidth / 1080;
                scaleRatio = Math.min((float) canvasArea.getWidth() / croppedBitmap.getWidth(), (float) freeHeight / croppedBitmap.getHeight());
                previewImage.post(new ImageLayoutRunnable(this));
            } else {
                blendImage.setImageBitmap(croppedBitmap);
            }
        }
    }
}
