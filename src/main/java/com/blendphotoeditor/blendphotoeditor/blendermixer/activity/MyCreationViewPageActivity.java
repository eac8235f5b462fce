/*
 * Decodes the full-size file named by the "path" extra and shows it in the page's ImageView.
 * Without the extra, the image keeps what the layout sets.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.jyhy.qitubaihuajieyashi.R;

/** Shows the saved creation at the intent's "path". */
public class MyCreationViewPageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation_view_page);
        ImageView image = findViewById(R.id.creation_view_image);
        String path = getIntent().getStringExtra("path");
        if (path != null) {
            // decodeFile returns null for a missing or undecodable file, which leaves the
            // ImageView empty.
            image.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
