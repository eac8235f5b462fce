package app.ui;

import android.net.Uri;
import android.os.Bundle;

import java.util.List;
import java.util.Objects;

import media.BundleValue;
import media.MediaEntry;

import permission.ReasonCallback;

import scope.ReasonScope;

/**
 * Both instances show the same reason dialog and restore the same way.
 */
public final class UriCodec implements ReasonCallback, BundleValue.Restorer {
    public static final UriCodec instance = new UriCodec();
    public static final UriCodec fallbackInstance = new UriCodec();

    @Override
    public final void onReason(ReasonScope context, List list) {
        context.showReasonDialog(list, "为了更好的用户体验，请允许我们访问您的系统权限", "好的", "取消");
    }

    @Override
    public BundleValue restore(Bundle bundle) {
        Uri uri = (Uri) bundle.getParcelable(MediaEntry.AdConfig.KEY_URI);
        // The URI is mandatory; a bundle without it throws NullPointerException instead of
        // building a config.
        Objects.requireNonNull(uri);
        return new MediaEntry.AdConfig(new MediaEntry.AdConfig.Builder(uri), null);
    }
}
