/*
 * Shows the JPEG files of creationFolder as a grid of square thumbnails, newest first, and opens
 * MyCreationViewPageActivity for the tapped one. The grid is filled only after PermissionX reports
 * that every requested permission is granted. Then loadCreations rebuilds the static creations
 * list, notifies the adapter and toggles the empty view. The adapter and the item click both read
 * creations by position, so every change to the list has to be followed by notifyDataSetChanged.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jyhy.qitubaihuajieyashi.R;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.ui.listeners.CreationListPermissionRationale;
import app.ui.listeners.CreationListStorageRationale;

/** The saved creations (the JPEGs that SaveImageClickListener writes), newest first; a tap opens one. */
public class MyCreationListPageActivity extends AppCompatActivity {
    /**
     * The list is static, so it is shared by all instances and outlives this one. loadCreations
     * clears it before refilling, so reloads never stack duplicates.
     */
    public static ArrayList<String> creations = new ArrayList<>();
    private BaseAdapter adapter;
    private View emptyView;

    /** The folder SaveImageClickListener saves to. */
    public static File creationFolder(Context context) {
        // The app name string is used twice to build the path.
        String appName = context.getResources().getString(R.string.app_name);
        // The path nests the app folder twice: for an app name A the result is <external files
        // dir>/A/My Creation/A/My Creation.
        return new File(context.getExternalFilesDir(appName + "/My Creation") + "/" + appName + "/My Creation");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation_list_page);
        emptyView = findViewById(R.id.creation_empty);
        GridView grid = findViewById(R.id.creation_grid);
        // Each thumbnail is a third of the display width, e.g. 1080 px gives 360 px squares.
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return creations.size();
            }

            @Override
            public Object getItem(int position) {
                return creations.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled ImageView is reused. The layout params and scale type are still set
                // on every call, because a newly created view has neither.
                ImageView item = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                item.setLayoutParams(new AbsListView.LayoutParams(size, size));
                item.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Glide loads the file off the main thread. Loading into a recycled view replaces
                // that view's earlier request, so a thumbnail never shows a stale file.
                Glide.with(item).load(new File(creations.get(position))).into(item);
                return item;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the absolute path under the "path" key, which MyCreationViewPageActivity
                // reads.
                startActivity(new Intent(MyCreationListPageActivity.this, MyCreationViewPageActivity.class).putExtra("path", creations.get(position)));
            }
        });

        // explainReasonBeforeRequest makes PermissionX show the rationale callback before the
        // system dialog. onForwardToSettings handles permissions the user has denied permanently.
        PermissionX.init(this).permissions(FirstEditPageActivity.STORAGE_PERMISSION)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(CreationListStorageRationale.INSTANCE)
                .onForwardToSettings(CreationListPermissionRationale.INSTANCE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // On denial loadCreations does not run. The grid keeps whatever the static
                        // list already holds, and the empty view keeps its layout visibility.
                        if (allGranted) {
                            loadCreations();
                        } else {
                            Toast.makeText(MyCreationListPageActivity.this, "这些权限被拒绝: " + deniedList, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private void loadCreations() {
        creations.clear();
        // listFiles returns null when the folder is missing or unreadable. The list then stays
        // cleared and the empty view is shown.
        File[] files = creationFolder(this).listFiles();
        if (files != null) {
            List<File> jpegs = new ArrayList<>();
            for (File file : files) {
                // Only regular files whose lowercased name ends in ".jpg" are kept: "A.JPG"
                // passes, while ".jpeg" or ".png" files are skipped.
                if (file.isFile() && file.getName().toLowerCase().endsWith(".jpg")) {
                    jpegs.add(file);
                }
            }
            Collections.sort(jpegs, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Comparing b before a sorts by descending modification time. Long.compare
                    // avoids the overflow that subtracting the times could cause.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : jpegs) {
                creations.add(file.getAbsolutePath());
            }
        }
        adapter.notifyDataSetChanged();
        // The empty view shows only when no JPEG was found.
        emptyView.setVisibility(creations.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
