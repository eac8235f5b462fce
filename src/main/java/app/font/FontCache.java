package app.font;

import collection.BoundedCache;

import org.jetbrains.annotations.NotNull;

import sync.LockObject;

/**
 * Pool and entries are created per instance; entries is constructed with 16.
 */
public final class FontCache {

    @NotNull
    public final LockObject pool;

    @NotNull
    public final BoundedCache<FontRequest, FontResult> entries;

    public FontCache() {
        this.pool = new LockObject();
        this.entries = new BoundedCache<>(16);
    }
}
