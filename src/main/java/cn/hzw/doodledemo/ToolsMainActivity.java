/*
 * Doodle home screen: each of three buttons gets a listener that holds the activity. A tap starts
 * a PermissionX request for read and write storage. The result goes to a callback built with that
 * listener, which reaches the activity through its activity field.
 */
package cn.hzw.doodledemo;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.DrawingListPermissionCallback;
import app.ui.GridViewPermissionCallback;
import app.ui.WallpaperListPermissionCallback;

import com.jyhy.qitubaihuajieyashi.R;
import com.permissionx.guolindev.PermissionX;

/**
 * Doodle home: each button asks for storage access and opens its screen when granted.
 */
public class ToolsMainActivity extends AppCompatActivity {
    /**
     * One array is shared by all three requests, so every button asks for the same two
     * permissions.
     */
    static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_main);
        findViewById(R.id.btnDrawingList).setOnClickListener(new DrawingListClickListener(this));
        findViewById(R.id.btnGridView).setOnClickListener(new GridViewClickListener(this));
        findViewById(R.id.btnSavedWallpapers).setOnClickListener(new SavedWallpapersClickListener(this));
    }

    /**
     * The listeners are static nested classes, so the activity field they hold is their only link
     * to the activity.
     */
    public static final class DrawingListClickListener implements View.OnClickListener {
        public final ToolsMainActivity activity;

        public DrawingListClickListener(ToolsMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // A new request is built on every tap, and the callback gets this listener rather than
            // the activity.
            PermissionX.init(activity).permissions(STORAGE).request(new DrawingListPermissionCallback(this));
        }
    }

    public static final class GridViewClickListener implements View.OnClickListener {
        public final ToolsMainActivity activity;

        public GridViewClickListener(ToolsMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Same flow as the drawing list; only the callback class differs.
            PermissionX.init(activity).permissions(STORAGE).request(new GridViewPermissionCallback(this));
        }
    }

    public static final class SavedWallpapersClickListener implements View.OnClickListener {
        public final ToolsMainActivity activity;

        public SavedWallpapersClickListener(ToolsMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            PermissionX.init(activity).permissions(STORAGE).request(new WallpaperListPermissionCallback(this));
        }
    }
}
