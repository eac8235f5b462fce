/*
 * Rebuilds an ExoPlayer Format from a Bundle, shows the storage-permission rationale dialog, and
 * scores codec infos. fromBundle reads each field under its radix-36 index key and starts from a
 * default Format, so a missing key keeps the default. Initialization data comes from numbered
 * sub-keys. score ranks codecs whose name starts with OMX.google above all others. The class keeps
 * only constants, so its three static instances hold no state.
 */
package app.ui;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.ColorInfo;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.ArrayList;
import java.util.List;

public final class SettingsCodec implements ExplainReasonCallback, Bundleable.Creator<Bundleable> {
    /**
     * These three instances are separate but behave the same, because the class has no
     * per-instance state.
     */
    public static final SettingsCodec rationaleInstance = new SettingsCodec();
    public static final SettingsCodec restorerInstance = new SettingsCodec();
    public static final SettingsCodec codecInstance = new SettingsCodec();

    // ExoPlayer's format bundle keys (private there): each field's index in radix 36.
    private static final String KEY_ID = Util.intToStringMaxRadix(0);
    private static final String KEY_LABEL = Util.intToStringMaxRadix(1);
    private static final String KEY_LANGUAGE = Util.intToStringMaxRadix(2);
    private static final String KEY_SELECTION_FLAGS = Util.intToStringMaxRadix(3);
    private static final String KEY_ROLE_FLAGS = Util.intToStringMaxRadix(4);
    private static final String KEY_AVERAGE_BITRATE = Util.intToStringMaxRadix(5);
    private static final String KEY_PEAK_BITRATE = Util.intToStringMaxRadix(6);
    private static final String KEY_CODECS = Util.intToStringMaxRadix(7);
    private static final String KEY_METADATA = Util.intToStringMaxRadix(8);
    private static final String KEY_CONTAINER_MIME_TYPE = Util.intToStringMaxRadix(9);
    private static final String KEY_SAMPLE_MIME_TYPE = Util.intToStringMaxRadix(10);
    private static final String KEY_MAX_INPUT_SIZE = Util.intToStringMaxRadix(11);
    private static final String KEY_INITIALIZATION_DATA = Util.intToStringMaxRadix(12);
    private static final String KEY_DRM_INIT_DATA = Util.intToStringMaxRadix(13);
    private static final String KEY_SUBSAMPLE_OFFSET_US = Util.intToStringMaxRadix(14);
    private static final String KEY_WIDTH = Util.intToStringMaxRadix(15);
    private static final String KEY_HEIGHT = Util.intToStringMaxRadix(16);
    private static final String KEY_FRAME_RATE = Util.intToStringMaxRadix(17);
    private static final String KEY_ROTATION_DEGREES = Util.intToStringMaxRadix(18);
    private static final String KEY_PIXEL_WIDTH_HEIGHT_RATIO = Util.intToStringMaxRadix(19);
    private static final String KEY_PROJECTION_DATA = Util.intToStringMaxRadix(20);
    private static final String KEY_STEREO_MODE = Util.intToStringMaxRadix(21);
    private static final String KEY_COLOR_INFO = Util.intToStringMaxRadix(22);
    private static final String KEY_CHANNEL_COUNT = Util.intToStringMaxRadix(23);
    private static final String KEY_SAMPLE_RATE = Util.intToStringMaxRadix(24);
    private static final String KEY_PCM_ENCODING = Util.intToStringMaxRadix(25);
    private static final String KEY_ENCODER_DELAY = Util.intToStringMaxRadix(26);
    private static final String KEY_ENCODER_PADDING = Util.intToStringMaxRadix(27);
    private static final String KEY_ACCESSIBILITY_CHANNEL = Util.intToStringMaxRadix(28);
    private static final String KEY_CRYPTO_TYPE = Util.intToStringMaxRadix(29);
    private static final String KEY_TILE_COUNT_HORIZONTAL = Util.intToStringMaxRadix(30);
    private static final String KEY_TILE_COUNT_VERTICAL = Util.intToStringMaxRadix(31);

    // ExoPlayer's score-provider interface is package-private, so this scorer stands alone.
    public int score(Object value) {
        // Any value other than a MediaCodecInfo throws ClassCastException here; a null value
        // passes the cast and then fails when name is read.
        MediaCodecInfo codecInfo = (MediaCodecInfo) value;
        // Returns 1 for a name such as OMX.google.aac.decoder and 0 otherwise; the prefix test is
        // case-sensitive.
        return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final void onExplainReason(ExplainScope context, List list) {
        // Shows the request-reason dialog for the given permissions, with a fixed Chinese
        // storage-access explanation and confirm and cancel labels.
        context.showRequestReasonDialog(list, "为了能够编辑照片，我们需要获取您存储权限，请允许我们访问您的存储空间", "好的", "取消");
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // A freshly built Format supplies every fallback value, so a key absent from the bundle
        // leaves that field at its default.
        Format defaults = new Format.Builder().build();
        Format.Builder builder = new Format.Builder();
        if (bundle != null) {
            // The class loader is set before any parcelable is read, so the Metadata and
            // DrmInitData entries resolve with ExoPlayer's class loader.
            bundle.setClassLoader(BundleableUtil.class.getClassLoader());
        }
        // String and parcelable reads go through orDefault because they return null for a missing
        // key; getInt, getLong and getFloat take the default directly.
        builder.setId(orDefault(bundle.getString(KEY_ID), defaults.id));
        builder.setLabel(orDefault(bundle.getString(KEY_LABEL), defaults.label));
        builder.setLanguage(orDefault(bundle.getString(KEY_LANGUAGE), defaults.language));
        builder.setSelectionFlags(bundle.getInt(KEY_SELECTION_FLAGS, defaults.selectionFlags));
        builder.setRoleFlags(bundle.getInt(KEY_ROLE_FLAGS, defaults.roleFlags));
        builder.setAverageBitrate(bundle.getInt(KEY_AVERAGE_BITRATE, defaults.averageBitrate));
        builder.setPeakBitrate(bundle.getInt(KEY_PEAK_BITRATE, defaults.peakBitrate));
        builder.setCodecs(orDefault(bundle.getString(KEY_CODECS), defaults.codecs));
        // The parcelable is cast to Metadata; a missing entry reads as null and falls back to the
        // default metadata.
        builder.setMetadata(orDefault((Metadata) bundle.getParcelable(KEY_METADATA), defaults.metadata));
        builder.setContainerMimeType(orDefault(bundle.getString(KEY_CONTAINER_MIME_TYPE), defaults.containerMimeType));
        builder.setSampleMimeType(orDefault(bundle.getString(KEY_SAMPLE_MIME_TYPE), defaults.sampleMimeType));
        builder.setMaxInputSize(bundle.getInt(KEY_MAX_INPUT_SIZE, defaults.maxInputSize));
        ArrayList initializationData = new ArrayList();
        // Entries are stored under numbered keys until the first missing one.
        for (int i = 0; ; i++) {
            // Each key is the base key, an underscore, and the index in radix 36. For example,
            // index 10 gives the suffix a, so indexes 0 to 35 each use one character.
            String key = KEY_INITIALIZATION_DATA + "_" + Integer.toString(i, 36);
            byte[] byteArray = bundle.getByteArray(key);
            // The first missing index ends the list, so a gap after entry 2 drops every later
            // entry, and a bundle with no entries gives an empty list.
            if (byteArray == null) {
                break;
            }
            initializationData.add(byteArray);
        }
        builder.setInitializationData(initializationData);
        // No default is applied here, so a missing key passes null to the builder.
        builder.setDrmInitData((DrmInitData) bundle.getParcelable(KEY_DRM_INIT_DATA));
        builder.setSubsampleOffsetUs(bundle.getLong(KEY_SUBSAMPLE_OFFSET_US, defaults.subsampleOffsetUs));
        builder.setWidth(bundle.getInt(KEY_WIDTH, defaults.width));
        builder.setHeight(bundle.getInt(KEY_HEIGHT, defaults.height));
        builder.setFrameRate(bundle.getFloat(KEY_FRAME_RATE, defaults.frameRate));
        builder.setRotationDegrees(bundle.getInt(KEY_ROTATION_DEGREES, defaults.rotationDegrees));
        builder.setPixelWidthHeightRatio(bundle.getFloat(KEY_PIXEL_WIDTH_HEIGHT_RATIO, defaults.pixelWidthHeightRatio));
        // In the same way, a missing projection array passes null.
        builder.setProjectionData(bundle.getByteArray(KEY_PROJECTION_DATA));
        builder.setStereoMode(bundle.getInt(KEY_STEREO_MODE, defaults.stereoMode));
        Bundle colorInfoBundle = bundle.getBundle(KEY_COLOR_INFO);
        // Color info is stored as a nested bundle and is set only when present; otherwise the
        // builder keeps its default.
        if (colorInfoBundle != null) {
            builder.setColorInfo(ColorInfo.CREATOR.fromBundle(colorInfoBundle));
        }
        builder.setChannelCount(bundle.getInt(KEY_CHANNEL_COUNT, defaults.channelCount));
        builder.setSampleRate(bundle.getInt(KEY_SAMPLE_RATE, defaults.sampleRate));
        builder.setPcmEncoding(bundle.getInt(KEY_PCM_ENCODING, defaults.pcmEncoding));
        builder.setEncoderDelay(bundle.getInt(KEY_ENCODER_DELAY, defaults.encoderDelay));
        builder.setEncoderPadding(bundle.getInt(KEY_ENCODER_PADDING, defaults.encoderPadding));
        builder.setAccessibilityChannel(bundle.getInt(KEY_ACCESSIBILITY_CHANNEL, defaults.accessibilityChannel));
        builder.setTileCountHorizontal(bundle.getInt(KEY_TILE_COUNT_HORIZONTAL, defaults.tileCountHorizontal));
        builder.setTileCountVertical(bundle.getInt(KEY_TILE_COUNT_VERTICAL, defaults.tileCountVertical));
        // Crypto type is read last, even though its key index comes before the tile counts; each
        // setter writes its own field, so the order does not change the result.
        builder.setCryptoType(bundle.getInt(KEY_CRYPTO_TYPE, defaults.cryptoType));
        return builder.build();
    }

    // A null value falls back to the default.
    private static <T> T orDefault(T value, T defaultValue) {
        // Only null triggers the fallback; any non-null value read from the bundle is kept as it
        // is.
        return value != null ? value : defaultValue;
    }
}
