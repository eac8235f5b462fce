package cn.hzw.doodledemo.saved.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jyhy.qitubaihuajieyashi.R;

/**
 * The list of saved works, opened from the doodle home.
 */
public class WallpaperSavedListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_saved_list);
    }
}
