package app.ui;

import android.os.Bundle;

import java.util.List;

import media.BundleValue;
import media.FlagRating;
import media.RatingBase;

import permission.SettingsCallback;

import scope.SettingsScope;

import util.Checks;

/**
 * Both instances behave identically for the settings dialog and rating restore.
 */
public final class FlagCodec implements SettingsCallback, BundleValue.Restorer {
    public static final FlagCodec instance = new FlagCodec();
    public static final FlagCodec fallbackInstance = new FlagCodec();

    @Override
    public final void onSettings(SettingsScope context, List list) {
        context.showSettingsDialog(list, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
    }

    @Override
    public BundleValue restore(Bundle bundle) {
        String rated = FlagRating.KEY_RATED;
        // Only rating type 0 is accepted; a missing type reads as -1 and fails the check.
        Checks.checkArgument(bundle.getInt(RatingBase.KEY_RATING_TYPE, -1) == 0);
        String key = FlagRating.KEY_RATED;
        // An absent or false rated key gives an unrated FlagRating, and the flag key is not read.
        if (bundle.getBoolean(key, false)) {
            return new FlagRating(bundle.getBoolean(FlagRating.KEY_FLAG, false));
        }
        return new FlagRating();
    }
}
