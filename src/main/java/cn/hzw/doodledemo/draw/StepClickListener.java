/*
 * Handles clicks on DrawActivity's play button, reading and writing the activity's public
 * stepCount, player, handler and pendingRunnable fields. While the player is paused and steps
 * remain, each click plays the next step and posts a StepRunnable 100 ms later. Once stepCount
 * reaches maxSteps the label becomes "Start Coloring", and a later click opens
 * ColoringBookActivity instead.
 */
package cn.hzw.doodledemo.draw;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import cn.hzw.doodledemo.new_color.activity.ColoringBookActivity;

import com.jyhy.qitubaihuajieyashi.R;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.ExoPlayer;

public class StepClickListener implements View.OnClickListener {
    public final DrawActivity owner;
    public final Button backButton;
    public final int maxSteps;

    public StepClickListener(DrawActivity owner, Button backButton, int maxSteps) {
        this.owner = owner;
        this.backButton = backButton;
        this.maxSteps = maxSteps;
    }

    @Override
    public void onClick(View view) {
        // The button label doubles as state: only the coloring label switches this click from
        // stepping to launching coloring.
        if (!this.owner.playButton.getText().equals("Start Coloring")) {
            ExoPlayer currentPlayer = this.owner.player;
            // Clicks during playback are ignored, so a step cannot start while the previous one is
            // still running.
            if (currentPlayer != null && !currentPlayer.isPlaying()) {
                Log.e("TAG", this.owner.stepCount + " onClick: " + this.maxSteps);
                if (owner.stepCount <= this.maxSteps) {
                    // Back is enabled only once a step is taken, so it never goes below step 0.
                    this.backButton.setBackground(ContextCompat.getDrawable(this.owner,R.drawable.bg_black));
                    this.backButton.setEnabled(true);
                    owner.stepCount++;
                    owner.playButton.setText("Step " + this.owner.stepCount);
                    this.owner.player.setPlayWhenReady(true);
                    // A new handler and runnable replace the previous ones on each step; these are
                    // what onDestroy later cancels.
                    owner.handler = new Handler();
                    owner.pendingRunnable = new StepRunnable(this);
                    this.owner.handler.postDelayed(owner.pendingRunnable, 100L);
                }
                // Checked after the increment: with maxSteps 3, the third click makes stepCount 3
                // and shows the coloring label; with maxSteps -1 the first click does so without
                // playing.
                if (owner.stepCount >= this.maxSteps) {
                    owner.playButton.setText("Start Coloring");
                    return;
                }
                return;
            }
            return;
        }
        coloring.ColoringFlag.value = false;
        Intent intent = new Intent(this.owner, ColoringBookActivity.class);
        // The image path joins a fixed asset folder with the THUMB extra of the intent that opened
        // DrawActivity.
        intent.putExtra("bigpic", "assets://SecretGarden/" + this.owner.getIntent().getStringExtra("THUMB"));
        intent.putExtra("LEARN", true);
        this.owner.startActivity(intent);
    }
}
