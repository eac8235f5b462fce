/*
 * Shows a drawing video one step at a time and lets the user step back. onCreate reads the video
 * URI, the step count and the step end times from the launching intent, builds an ExoPlayer with a
 * progressive media source, and prepares it without starting playback. StepClickListener advances
 * stepCount and starts playback, while the back button here seeks to the previous step boundary
 * and lowers the count. Both share stepCount, handler and pendingRunnable through public fields,
 * and onDestroy cancels the last pending runnable before releasing the player.
 */
package cn.hzw.doodledemo.draw;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.jyhy.qitubaihuajieyashi.R;

import java.util.Collections;
import java.util.List;

public class DrawActivity extends AppCompatActivity {

    public PlayerView playerView;
    public ExoPlayer player;
    public Uri drawUri;
    /**
     * Number of steps played so far; it starts at 0, is raised by StepClickListener and lowered by
     * the back button, which is disabled whenever it is 0.
     */
    public int stepCount;
    public Button playButton;
    /**
     * Playback positions in milliseconds, as passed to seekTo; entry k is used as the point where
     * step k+1 ends, so stepping back from step n seeks to entry n-2.
     */
    public int[] drawTimes;
    public Handler handler;
    public Runnable pendingRunnable;
    /**
     * Seek target computed by the back button; it keeps its previous value when stepCount is not
     * positive.
     */
    public long drawTime;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishing and then overriding the transition plays the reverse of the slide set in
        // onCreate.
        finish();
        overridePendingTransition(R.anim.activity_slide_from_left, R.anim.activity_slide_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_slide_from_right,R.anim.activity_slide_to_left);
        setContentView(R.layout.activity_draw);
        // The intent must carry DRAWURI; DRAWSTEPS falls back to -1 when absent, which makes the
        // first play click switch straight to the coloring label.
        drawUri = Uri.parse(getIntent().getStringExtra("DRAWURI"));
        int drawSteps = getIntent().getIntExtra("DRAWSTEPS",-1);
        drawTimes = getIntent().getIntArrayExtra("DRAWTIMES");
        playerView = findViewById(R.id.playerView);
        playButton = findViewById(R.id.btnPlay);
        Button backButton = findViewById(R.id.btnBack);
        // Build the player and attach it to the view
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        builder.setTrackSelector(trackSelector);
        player = builder.build();
        playerView.setPlayer(player);
        String versionName = "?";
        try {
            String packageName = getPackageName();
            versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Keep the placeholder version name
        }
        // versionName stays "?" when the package lookup fails, so the agent string is still well
        // formed.
        String userAgent = "ExoPlayer" + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") "
                + "ExoPlayerLib/2.19.1";
        // Build the media item and media source for the drawing video
        TransferListener transferListener = null;
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent, transferListener);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        MediaItem mediaItem = MediaItem.fromUri(drawUri);
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(mediaItem);
        // Replace the player's playlist with the media source
        List mediaSources = Collections.singletonList(mediaSource);
        player.setMediaSources(mediaSources);
        // Prepare the player
        player.prepare();
        playButton.setText("开始绘画");
        playButton.setOnClickListener(new StepClickListener(this,backButton,drawSteps));
        // stepCount is still its default 0 here, so the back button starts disabled until the
        // first step is played.
        if (stepCount==0){
            backButton.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_dark_gray));
            backButton.setEnabled(false);
        }else {
            backButton.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_black));
            backButton.setEnabled(true);
        }
        backButton.setOnClickListener(view -> {
            Log.e("TAG", "onClick: "+stepCount );
            // Example: at step 3 the target is drawTimes[1], the end of step 2; at step 1 it is
            // the start of the video.
            if (stepCount==1){
                drawTime = 0;
            } else if (stepCount >0){
                drawTime = drawTimes[stepCount-2];
            }

            player.seekTo(drawTime);
            // Playback stays paused after the seek, so the next play click resumes from the
            // restored boundary.
            player.setPlayWhenReady(false);
            stepCount--;
            if (stepCount == 0){
                playButton.setText("Start Draw");
                backButton.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_dark_gray));
                backButton.setEnabled(false);
            }else {
                playButton.setText("Step "+stepCount);
                backButton.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_black));
                backButton.setEnabled(true);
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each step click replaces handler and pendingRunnable, so only the last posted runnable
        // is removed here. This keeps it from running after destroy. The player is released.
        if (handler!=null){
            Runnable stepRunnable = pendingRunnable;
            if (stepRunnable!=null){
                handler.removeCallbacks(stepRunnable);
            }
        }
        player.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "falseonResume: "+drawUri);

    }

}
