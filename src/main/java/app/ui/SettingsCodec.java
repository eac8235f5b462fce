package app.ui;

import android.os.Bundle;

import codec.CodecInfo;
import codec.CodecUtil;

import drm.DrmData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import media.BundleValue;
import media.TrackFormat;

import meta.TrackMetadata;

import permission.ReasonCallback;

import scope.ReasonScope;

import util.BundleHelper;
import util.PlatformInfo;

import video.ColorSpec;
import video.ColorSpecRestorer;

/**
 * The three instances behave identically; each serves whichever interface its caller uses.
 */
public final class SettingsCodec implements ReasonCallback, BundleValue.Restorer, CodecUtil.Scorer {
    public static final SettingsCodec rationaleInstance = new SettingsCodec();
    public static final SettingsCodec restorerInstance = new SettingsCodec();
    public static final SettingsCodec codecInstance = new SettingsCodec();

    @Override
    public int score(Object value) {
        CodecInfo codecInfo = (CodecInfo) value;
        Pattern pattern = CodecUtil.NAME_PATTERN;
        // Names beginning "OMX.google" score 1, all others 0.
        return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final void onReason(ReasonScope context, List list) {
        context.showReasonDialog(list, "为了能够编辑照片，我们需要获取您存储权限，请允许我们访问您的存储空间", "好的", "取消");
    }

    @Override
    public BundleValue restore(Bundle bundle) {
        // Missing string and parcelable fields fall back to these defaults through orDefault.
        TrackFormat defaults = TrackFormat.DEFAULT;
        TrackFormat.Builder builder = new TrackFormat.Builder();
        if (bundle != null) {
            ClassLoader classLoader = BundleHelper.class.getClassLoader();
            int sdkLevel = PlatformInfo.SDK_INT;
            bundle.setClassLoader(classLoader);
        }
        builder.id = TrackFormat.orDefault(bundle.getString(TrackFormat.KEY_ID), defaults.id);
        builder.label = TrackFormat.orDefault(bundle.getString(TrackFormat.KEY_LABEL), defaults.label);
        builder.language = TrackFormat.orDefault(bundle.getString(TrackFormat.KEY_LANGUAGE), defaults.language);
        // Bundle.getInt returns the given default when the key is absent.
        builder.selectionFlags = bundle.getInt(TrackFormat.KEY_SELECTION_FLAGS, defaults.selectionFlags);
        builder.roleFlags = bundle.getInt(TrackFormat.KEY_ROLE_FLAGS, defaults.roleFlags);
        builder.averageBitrate = bundle.getInt(TrackFormat.KEY_AVERAGE_BITRATE, defaults.averageBitrate);
        builder.peakBitrate = bundle.getInt(TrackFormat.KEY_PEAK_BITRATE, defaults.peakBitrate);
        builder.codecs = TrackFormat.orDefault(bundle.getString(TrackFormat.KEY_CODECS), defaults.codecs);
        builder.metadata = TrackFormat.orDefault((TrackMetadata) bundle.getParcelable(TrackFormat.KEY_METADATA), defaults.metadata);
        builder.containerMimeType = TrackFormat.orDefault(bundle.getString(TrackFormat.KEY_CONTAINER_MIME_TYPE), defaults.containerMimeType);
        builder.sampleMimeType = TrackFormat.orDefault(bundle.getString(TrackFormat.KEY_SAMPLE_MIME_TYPE), defaults.sampleMimeType);
        builder.maxInputSize = bundle.getInt(TrackFormat.KEY_MAX_INPUT_SIZE, defaults.maxInputSize);
        ArrayList arrayList = new ArrayList();
        // Entries are stored under numbered keys until the first missing one.
        for (int i = 0; ; i++) {
            // Indices are written in base 36, so entry 10 uses suffix "a" and entry 35 "z".
            String key = TrackFormat.KEY_INITIALIZATION_DATA + "_" + Integer.toString(i, 36);
            byte[] byteArray = bundle.getByteArray(key);
            // Reading stops at the first missing index; entries after a gap are not restored.
            if (byteArray == null) {
                break;
            }
            arrayList.add(byteArray);
        }
        builder.initializationData = arrayList;
        // No default: an absent key leaves this null.
        builder.drmInitData = (DrmData) bundle.getParcelable(TrackFormat.KEY_DRM_INIT_DATA);
        builder.subsampleOffsetUs = bundle.getLong(TrackFormat.KEY_SUBSAMPLE_OFFSET_US, defaults.subsampleOffsetUs);
        builder.width = bundle.getInt(TrackFormat.KEY_WIDTH, defaults.width);
        builder.height = bundle.getInt(TrackFormat.KEY_HEIGHT, defaults.height);
        builder.frameRate = bundle.getFloat(TrackFormat.KEY_FRAME_RATE, defaults.frameRate);
        builder.rotationDegrees = bundle.getInt(TrackFormat.KEY_ROTATION_DEGREES, defaults.rotationDegrees);
        builder.pixelWidthHeightRatio = bundle.getFloat(TrackFormat.KEY_PIXEL_WIDTH_HEIGHT_RATIO, defaults.pixelWidthHeightRatio);
        // No default: an absent key leaves this null.
        builder.projectionData = bundle.getByteArray(TrackFormat.KEY_PROJECTION_DATA);
        builder.stereoMode = bundle.getInt(TrackFormat.KEY_STEREO_MODE, defaults.stereoMode);
        Bundle bundle2 = bundle.getBundle(TrackFormat.KEY_COLOR_INFO);
        // colorInfo is only set when the nested bundle exists; otherwise the builder keeps its own
        // value.
        if (bundle2 != null) {
            builder.colorInfo = (ColorSpec) ((ColorSpecRestorer) ColorSpec.RESTORER).restore(bundle2);
        }
        builder.channelCount = bundle.getInt(TrackFormat.KEY_CHANNEL_COUNT, defaults.channelCount);
        builder.sampleRate = bundle.getInt(TrackFormat.KEY_SAMPLE_RATE, defaults.sampleRate);
        builder.pcmEncoding = bundle.getInt(TrackFormat.KEY_PCM_ENCODING, defaults.pcmEncoding);
        builder.encoderDelay = bundle.getInt(TrackFormat.KEY_ENCODER_DELAY, defaults.encoderDelay);
        builder.encoderPadding = bundle.getInt(TrackFormat.KEY_ENCODER_PADDING, defaults.encoderPadding);
        builder.accessibilityChannel = bundle.getInt(TrackFormat.KEY_ACCESSIBILITY_CHANNEL, defaults.accessibilityChannel);
        builder.tileCountHorizontal = bundle.getInt(TrackFormat.KEY_TILE_COUNT_HORIZONTAL, defaults.tileCountHorizontal);
        builder.tileCountVertical = bundle.getInt(TrackFormat.KEY_TILE_COUNT_VERTICAL, defaults.tileCountVertical);
        builder.cryptoType = bundle.getInt(TrackFormat.KEY_CRYPTO_TYPE, defaults.cryptoType);
        // Fields not read above keep the builder's initial values.
        return builder.build();
    }
}
