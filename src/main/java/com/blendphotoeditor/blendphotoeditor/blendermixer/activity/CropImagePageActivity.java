package com.blendphotoeditor.blendphotoeditor.blendermixer.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.canhub.cropper.CropImageView;
import com.jyhy.qitubaihuajieyashi.R;

import app.ui.listeners.CropBackClickListener;
import app.ui.listeners.CropConfirmClickListener;
import helper.ImageLoadHelper;

/**
 * Crops the photo in the intent's data. Confirming leaves the crop in
 * FirstEditPageActivity.croppedBitmap with RESULT_OK.
 */
public class CropImagePageActivity extends AppCompatActivity {
    public CropImageView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image_page);
        cropView = findViewById(R.id.crop_view);
        findViewById(R.id.crop_back).setOnClickListener(new CropBackClickListener(this));
        findViewById(R.id.crop_confirm).setOnClickListener(new CropConfirmClickListener(this));

        Uri uri = getIntent().getData();
        if (uri != null) {
            // Decoded here, sampled: the cropper's own loader asks GL for the largest texture first
            cropView.setImageBitmap(ImageLoadHelper.decodeBitmap(ImageLoadHelper.getPath(this, uri), 1024, 1024));
        }
    }
}
