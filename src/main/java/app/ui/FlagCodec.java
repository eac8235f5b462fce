package app.ui;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

/**
 * Both instances behave identically for the settings dialog and rating restore.
 */
public final class FlagCodec implements ForwardToSettingsCallback, Bundleable.Creator<Bundleable> {
    public static final FlagCodec instance = new FlagCodec();
    public static final FlagCodec fallbackInstance = new FlagCodec();

    // ExoPlayer's rating bundle keys (private there): each field's index in radix 36.
    private static final String KEY_RATING_TYPE = Util.intToStringMaxRadix(0);
    private static final String KEY_RATED = Util.intToStringMaxRadix(1);
    private static final String KEY_FLAG = Util.intToStringMaxRadix(2);

    @Override
    public final void onForwardToSettings(ForwardScope context, List list) {
        context.showForwardToSettingsDialog(list, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Only rating type 0 is accepted; a missing type reads as -1 and fails the check.
        Assertions.checkArgument(bundle.getInt(KEY_RATING_TYPE, -1) == 0);
        // An absent or false rated key gives an unrated HeartRating, and the flag key is not read.
        if (bundle.getBoolean(KEY_RATED, false)) {
            return new HeartRating(bundle.getBoolean(KEY_FLAG, false));
        }
        return new HeartRating();
    }
}
