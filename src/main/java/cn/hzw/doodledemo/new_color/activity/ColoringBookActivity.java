package cn.hzw.doodledemo.new_color.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.jyhy.qitubaihuajieyashi.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * The colouring screen for one picture: "bigpic" names it ("assets://" + asset path), "LEARN" is
 * true when it is opened after the drawing steps.
 */
public class ColoringBookActivity extends AppCompatActivity {
    public String bigPic;
    public boolean learn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coloring_book);
        bigPic = getIntent().getStringExtra("bigpic");
        learn = getIntent().getBooleanExtra("LEARN", false);
        ImageView pictureView = findViewById(R.id.coloringPicture);
        if (bigPic != null && bigPic.startsWith("assets://")) {
            try (InputStream in = getAssets().open(bigPic.substring("assets://".length()))) {
                pictureView.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                // No such asset: the picture stays empty
            }
        }
    }
}
