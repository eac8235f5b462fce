/*
 * Rebuilds an ExoPlayer ads configuration from a Bundle that holds only an ad tag URI. It also
 * acts as a permission rationale callback that shows a fixed system-permission explanation.
 */
package app.ui;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.util.Util;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;
import java.util.Objects;

public final class UriCodec implements ExplainReasonCallback, Bundleable.Creator<Bundleable> {
    public static final UriCodec instance = new UriCodec();
    public static final UriCodec fallbackInstance = new UriCodec();

    // ExoPlayer's ads-config bundle key (private there): the field's index in radix 36.
    private static final String KEY_URI = Util.intToStringMaxRadix(0);

    @Override
    public final void onExplainReason(ExplainScope context, List list) {
        context.showRequestReasonDialog(list, "为了更好的用户体验，请允许我们访问您的系统权限", "好的", "取消");
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        Uri uri = (Uri) bundle.getParcelable(KEY_URI);
        // A bundle without the URI key throws NullPointerException here, because the builder below
        // cannot be created without a URI.
        Objects.requireNonNull(uri);
        return new MediaItem.AdsConfiguration.Builder(uri).build();
    }
}
