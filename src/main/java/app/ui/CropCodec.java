package app.ui;

import android.os.Bundle;

import java.util.List;

import media.BundleValue;
import media.MediaEntry;

import permission.SettingsCallback;

import scope.SettingsScope;

import tags.TagDecoder;

import util.Checks;

/**
 * The three instances behave identically; which one is used depends only on the calling interface.
 */
public final class CropCodec implements SettingsCallback, BundleValue.Restorer, TagDecoder.FrameFilter {
    public static final CropCodec instance = new CropCodec();
    public static final CropCodec fallbackInstance = new CropCodec();
    public static final CropCodec cropInstance = new CropCodec();

    @Override
    public boolean accept(int majorVersion, int id0, int id1, int id2, int id3) {
        TagDecoder.FrameFilter noFrames = TagDecoder.NO_FRAMES;
        // Every frame is rejected, whatever its version and ids.
        return false;
    }

    @Override
    public final void onSettings(SettingsScope context, List list) {
        context.showSettingsDialog(list, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
    }

    @Override
    public BundleValue restore(Bundle bundle) {
        MediaEntry.ClipConfig defaults = MediaEntry.ClipConfig.DEFAULT;
        MediaEntry.ClipConfig.Builder builder = new MediaEntry.ClipConfig.Builder();
        String key = MediaEntry.ClipConfig.KEY_START_POSITION;
        MediaEntry.ClipConfig defaultConfig = MediaEntry.ClipConfig.DEFAULT;
        // An absent key takes the default start position, which must also pass the check.
        long start = bundle.getLong(key, defaultConfig.startPosition);
        // Negative starts are rejected.
        Checks.checkArgument(start >= 0);
        builder.startPosition = start;
        long end = bundle.getLong(MediaEntry.ClipConfig.KEY_END_POSITION, defaultConfig.endPosition);
        // Long.MIN_VALUE is the only negative end accepted; other ends must be zero or more.
        Checks.checkArgument(end == Long.MIN_VALUE || end >= 0);
        builder.endPosition = end;
        builder.relativeToLiveWindow = bundle.getBoolean(MediaEntry.ClipConfig.KEY_RELATIVE_TO_LIVE_WINDOW, defaultConfig.relativeToLiveWindow);
        builder.relativeToDefaultPosition = bundle.getBoolean(MediaEntry.ClipConfig.KEY_RELATIVE_TO_DEFAULT_POSITION, defaultConfig.relativeToDefaultPosition);
        builder.startsAtKeyFrame = bundle.getBoolean(MediaEntry.ClipConfig.KEY_STARTS_AT_KEY_FRAME, defaultConfig.startsAtKeyFrame);
        return builder.build();
    }
}
