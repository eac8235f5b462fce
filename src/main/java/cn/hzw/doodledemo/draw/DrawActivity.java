package cn.hzw.doodledemo.draw;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import ce.m_2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jyhy.qitubaihuajieyashi.R;

import ee.r_2;
import ee.v_2;

import f.g_2;

import fe.m0_2;
import fe.r0_2;
import fe.s_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import lc.b2_2;
import lc.d1_2;
import lc.d1_2$a;
import lc.g1_2;
import lc.g2_2;
import lc.n2_2;
import lc.o0_2;
import lc.t0_2;
import lc.u_2;
import lc.w1_2;
import lc.w_2;
import lc.z0_2;

import ng.g0_2;
import ng.p_2;

import od.a0_2;
import od.f0_2;

import qc.l_2;

import r5.b_2;

import rc.h_2;

public class DrawActivity extends g_2 {

    public PlayerView playerView;
    public n2_2 player;
    public Uri drawUri;
    public int stepCount;
    public Button playButton;
    public int[] drawTimes;
    public Handler handler;
    public Runnable pendingRunnable;
    public long drawTime;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.activity_slide_from_left, R.anim.activity_slide_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_slide_from_right,R.anim.activity_slide_to_left);
        setContentView(R.layout.activity_draw);
        drawUri = Uri.parse(getIntent().getStringExtra("DRAWURI"));
        int drawSteps = getIntent().getIntExtra("DRAWSTEPS",-1);
        drawTimes = getIntent().getIntArrayExtra("DRAWTIMES");
        RelativeLayout relativeLayout = findViewById(R.id.ad_layout);
        playerView = findViewById(R.id.playerView);
        playButton = findViewById(R.id.btnPlay);
        Button backButton = findViewById(R.id.btnBack);
        Uri uri = drawUri;
        // Build the player and attach it to the view
        w_2 builder = new w_2(this);
        m_2 trackSelector = new m_2(this);
        boolean buildCalled = builder.t;
        boolean valid = true;
        // The flag is read and checked before it is set to true below, so this builder is marked
        // as used before the player is built from it.
        fe.a_2.d(!buildCalled);
        builder.e = new u_2(trackSelector);
        fe.a_2.d(!builder.t);
        builder.t = true;
        n2_2 createdPlayer = player = new n2_2(builder);
        playerView.setPlayer(createdPlayer);
        n2_2 targetPlayer = player;
        int sdkInt = r0_2.a;
        // Stays "?" if the package lookup throws, so the user agent is still built.
        String versionName = "?";
        try {
            String packageName = getPackageName();
            versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Keep the placeholder version name
        }
        // With versionName "1.2" and Android "13" this gives "ExoPlayer/1.2 (Linux;Android 13)
        // ExoPlayerLib/2.19.1".
        String userAgent = "ExoPlayer" + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") "
                + "ExoPlayerLib/2.19.1";
        // Build the media item and media source for the drawing video
        b_2 transferListener = new b_2(this);
        r_2 dataSourceFactory = new r_2(this, userAgent, transferListener);
        h_2 extractorsFactory = new h_2();
        y7.c_2 extractorFactory = new y7.c_2(extractorsFactory);
        qc.e_2 drmProvider = new qc.e_2();
        v_2 loadErrorPolicy = new v_2();
        d1_2 emptyItem = d1_2.g;
        d1_2.c_2.a_2 clippingBuilder = new d1_2.c_2.a_2();
        d1_2.g_2 localConfig = null;
        d1_2.e_2.a_2 drmBuilder = new d1_2.e_2.a_2((d1_2$a) null);
        List<nd.a_2> streamKeys = Collections.emptyList();
        p_2 subtitleConfigs = g0_2.e;
        d1_2.f_2.a_2 liveBuilder = new d1_2.f_2.a_2();
        d1_2.h_2 requestMetadata = d1_2.h_2.c;
        fe.a_2.d(drmBuilder.b != null && drmBuilder.a == null ? false : valid);
        // localConfig stays null without a URI, and the requireNonNull below then throws, so a
        // drawing URI is required.
        if (uri != null) {
            localConfig = new d1_2.g_2(uri, null, drmBuilder.a != null ? new d1_2.e_2(drmBuilder, null) : null, null,
                    streamKeys, null, subtitleConfigs, null);
        }
        d1_2.d_2 clippingConfig = clippingBuilder.a();
        d1_2.f_2 liveConfig = new d1_2.f_2(liveBuilder, null);
        g1_2 mediaMetadata = g1_2.P;
        d1_2 mediaItem = new d1_2("", clippingConfig, localConfig, liveConfig, mediaMetadata, requestMetadata, null);
        Objects.requireNonNull(localConfig);
        d1_2.e_2 drmConfig = localConfig.c;
        l_2 drmSessionManager;
        // A shared session manager is only taken on API 18 and above with a DRM config; otherwise
        // the fixed fallback is used.
        if (drmConfig != null && r0_2.a >= 18) {
            synchronized (drmProvider.a) {
                // The cached manager is rebuilt only when the DRM config differs from the last one
                // seen, under the provider's lock.
                if (!r0_2.a(drmConfig, drmProvider.b)) {
                    drmProvider.b = drmConfig;
                    drmProvider.c = drmProvider.a(drmConfig);
                }
                drmSessionManager = drmProvider.c;
                Objects.requireNonNull(drmSessionManager);
            }
        } else {
            drmSessionManager = l_2.a;
        }
        a0_2 mediaSource = new a0_2(mediaItem, dataSourceFactory, extractorFactory, drmSessionManager, loadErrorPolicy,
                1048576, null);
        // Replace the player's playlist with the media source
        targetPlayer.c.a();
        o0_2 playerImpl = targetPlayer.b;
        playerImpl.y0();
        List mediaSources = Collections.singletonList(mediaSource);
        playerImpl.y0();
        playerImpl.y0();
        playerImpl.j0(playerImpl.g0);
        playerImpl.getCurrentPosition();
        playerImpl.F++;
        if (!playerImpl.o.isEmpty()) {
            int size = playerImpl.o.size();
            // Removing from the end keeps the remaining indices valid during the loop.
            for (int i = size - 1; i >= 0; i--) {
                playerImpl.o.remove(i);
            }
            // The shuffle order is shrunk by the same count that was removed, so both stay in
            // step.
            playerImpl.K = playerImpl.K.b(0, size);
        }
        ArrayList holders = new ArrayList<>();
        for (int i = 0; i < mediaSources.size(); i++) {
            od.p_2 source = (od.p_2) mediaSources.get(i);
            boolean useLazyPreparation = playerImpl.p;
            w1_2.c_2 holder = new w1_2.c_2(source, useLazyPreparation);
            holders.add(holder);
            List<o0_2.e_2> holderSnapshots = playerImpl.o;
            Object uid = holder.b;
            od.l_2.a_2 timeline = holder.a.o;
            // Snapshots are inserted at the same index as their holder, keeping both lists in the
            // same order.
            holderSnapshots.add(i + 0, new o0_2.e_2(uid, timeline));
        }
        playerImpl.K = playerImpl.K.f(0, holders.size());
        g2_2 playlistTimeline = new g2_2(playerImpl.o, playerImpl.K);
        if (!playlistTimeline.q() && -1 >= playlistTimeline.j) {
            throw new z0_2(playlistTimeline, -1, -9223372036854775807L);
        }
        int startWindowIndex = playlistTimeline.a(playerImpl.E);
        b2_2 playbackInfo = playerImpl.m0(playerImpl.g0, playlistTimeline,
                playerImpl.n0(playlistTimeline, startWindowIndex, -9223372036854775807L));
        int playbackState = playbackInfo.e;
        // A valid start index moves the state to 2 when it lies inside the timeline, else to 4;
        // state 1 is left alone.
        if (startWindowIndex != -1 && playbackState != 1) {
            if (!playlistTimeline.q() && startWindowIndex < playlistTimeline.j) {
                playbackState = 2;
            } else {
                playbackState = 4;
            }
        }
        b2_2 newPlaybackInfo = playbackInfo.e(playbackState);
        t0_2 internalPlayer = playerImpl.k;
        long startPosition = r0_2.L(-9223372036854775807L);
        f0_2 shuffleOrder = playerImpl.K;
        s_2 playbackHandler = internalPlayer.h;
        t0_2.a_2 update = new t0_2.a_2(holders, shuffleOrder, startWindowIndex, startPosition, null);
        ((m0_2.b_2) ((m0_2) playbackHandler).c(17, update)).b();
        playerImpl.w0(newPlaybackInfo, 0, 1,
                !playerImpl.g0.b.a.equals(newPlaybackInfo.b.a) && !playerImpl.g0.a.q(), 4,
                playerImpl.i0(newPlaybackInfo), -1, false);
        // Prepare the player
        n2_2 preparedPlayer = player;
        preparedPlayer.c.a();
        preparedPlayer.b.b();
        playButton.setText("开始绘画");
        // The listener compares the button text with "Start Coloring" to switch modes, so those
        // labels must match exactly.
        playButton.setOnClickListener(new StepClickListener(this,backButton,drawSteps));
        // stepCount is 0 on a fresh activity, so back starts disabled.
        if (stepCount==0){
            backButton.setBackground(l3.a_2.a_3.b(this,R.drawable.bg_dark_gray));
            backButton.setEnabled(false);
        }else {
            backButton.setBackground(l3.a_2.a_3.b(this,R.drawable.bg_black));
            backButton.setEnabled(true);
        }
        backButton.setOnClickListener(view -> {
            Log.e("TAG", "onClick: "+stepCount );
            // Seeks to the start of the previous step: step 1 goes to 0, step 3 goes to
            // drawTimes[1]. For stepCount 0 or less, drawTime keeps its last value.
            if (stepCount==1){
                drawTime = 0;
            } else if (stepCount >0){
                drawTime = drawTimes[stepCount-2];
            }

            player.Z(drawTime,5);
            // Pauses after the seek so the next step only plays on a play click.
            player.w(false);
            stepCount--;
            if (stepCount == 0){
                playButton.setText("Start Draw");
                backButton.setBackground(l3.a_2.a_3.b(this,R.drawable.bg_dark_gray));
                backButton.setEnabled(false);
            }else {
                playButton.setText("Step "+stepCount);
                backButton.setBackground(l3.a_2.a_3.b(this,R.drawable.bg_black));
                backButton.setEnabled(true);
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each step click replaces handler and pendingRunnable, so only the last posted runnable
        // is removed here. This keeps it from running after destroy.
        if (handler!=null){
            Runnable stepRunnable = pendingRunnable;
            if (stepRunnable!=null){
                handler.removeCallbacks(stepRunnable);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "falseonResume: "+drawUri);

    }

}
