/*
 * A single stateless class fills three callback roles. It rebuilds an ExoPlayer clipping
 * configuration from a Bundle, acts as an ID3 frame predicate that rejects every frame, and shows
 * the go-to-settings permission dialog. The class holds only constants, so the three static
 * instances behave the same.
 */
package app.ui;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public final class CropCodec implements ForwardToSettingsCallback, Bundleable.Creator<Bundleable>, Id3Decoder.FramePredicate {
    public static final CropCodec instance = new CropCodec();
    public static final CropCodec fallbackInstance = new CropCodec();
    public static final CropCodec cropInstance = new CropCodec();

    // ExoPlayer's clipping bundle keys (private there): each field's index in radix 36.
    private static final String KEY_START_POSITION = Util.intToStringMaxRadix(0);
    private static final String KEY_END_POSITION = Util.intToStringMaxRadix(1);
    private static final String KEY_RELATIVE_TO_LIVE_WINDOW = Util.intToStringMaxRadix(2);
    private static final String KEY_RELATIVE_TO_DEFAULT_POSITION = Util.intToStringMaxRadix(3);
    private static final String KEY_STARTS_AT_KEY_FRAME = Util.intToStringMaxRadix(4);

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Returning false for every version and frame id makes the ID3 decoder skip all frames.
        return false;
    }

    @Override
    public final void onForwardToSettings(ForwardScope context, List list) {
        // Shows the go-to-settings dialog for the given permissions, with a fixed Chinese message
        // and confirm and cancel labels.
        context.showForwardToSettingsDialog(list, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        MediaItem.ClippingConfiguration.Builder builder = new MediaItem.ClippingConfiguration.Builder();
        MediaItem.ClippingConfiguration defaultConfig = MediaItem.ClippingConfiguration.UNSET;
        // Each key missing from the bundle falls back to the UNSET configuration's value, so an
        // empty bundle gives the default clipping.
        long start = bundle.getLong(KEY_START_POSITION, defaultConfig.startPositionMs);
        Assertions.checkArgument(start >= 0);
        builder.setStartPositionMs(start);
        long end = bundle.getLong(KEY_END_POSITION, defaultConfig.endPositionMs);
        // Long.MIN_VALUE is the end-of-source marker the unset default uses, and it is the only
        // negative end accepted. An end of -5, for example, fails this check and throws
        // IllegalArgumentException.
        Assertions.checkArgument(end == Long.MIN_VALUE || end >= 0);
        builder.setEndPositionMs(end);
        builder.setRelativeToLiveWindow(bundle.getBoolean(KEY_RELATIVE_TO_LIVE_WINDOW, defaultConfig.relativeToLiveWindow));
        builder.setRelativeToDefaultPosition(bundle.getBoolean(KEY_RELATIVE_TO_DEFAULT_POSITION, defaultConfig.relativeToDefaultPosition));
        builder.setStartsAtKeyFrame(bundle.getBoolean(KEY_STARTS_AT_KEY_FRAME, defaultConfig.startsAtKeyFrame));
        return builder.build();
    }
}
