package cn.hzw.doodledemo.draw;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jyhy.qitubaihuajieyashi.R;

/**
 * The drawing tutorials list, opened from the doodle home.
 */
public class DrawingListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing_list);
    }
}
