/*
 * Holds a plain Object and a least-recently-used map from FontRequest to FontResult capped at 16
 * entries, both created per instance.
 */
package app.font;

import androidx.collection.LruCache;

import org.jetbrains.annotations.NotNull;

public final class FontCache {

    @NotNull
    public final Object pool;

    @NotNull
    public final LruCache<FontRequest, FontResult> entries;

    public FontCache() {
        this.pool = new Object();
        this.entries = new LruCache<>(16);
    }
}
