package cn.hzw.doodledemo.draw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.jyhy.qitubaihuajieyashi.R;

/**
 * The drawing tutorials list, opened from the doodle home. A tap plays the tutorial's steps in
 * DrawActivity: its video, the end time of each step (ms) and its picture under assets/SecretGarden.
 */
public class DrawingListActivity extends AppCompatActivity {
    static final String[] NAMES = {"示例"};
    static final String[] VIDEOS = {"asset:///draw/demo.wav"};
    static final int[][] STEP_TIMES = {{1000, 2000, 3000}};
    static final String[] THUMBS = {"demo.png"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing_list);
        ListView list = findViewById(R.id.drawingTutorials);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, NAMES));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(DrawingListActivity.this, DrawActivity.class)
                        .putExtra("DRAWURI", VIDEOS[position])
                        .putExtra("DRAWSTEPS", STEP_TIMES[position].length)
                        .putExtra("DRAWTIMES", STEP_TIMES[position])
                        .putExtra("THUMB", THUMBS[position]));
            }
        });
    }
}
