package app.font;

import collection.BoundedCache;
import collection.SimpleMap;

import org.jetbrains.annotations.NotNull;

import sync.LockObject;

/**
 * All three holders are final and created once per registry; byKey is constructed with 16.
 */
public final class FontRegistry {

    @NotNull
    public final BoundedCache<Object, Object> byKey;

    @NotNull
    public final SimpleMap<Object, Object> cache;

    @NotNull
    public final LockObject weakPool;

    public FontRegistry() {
        this.byKey = new BoundedCache<>(16);
        this.cache = new SimpleMap<>(0, 1);
        this.weakPool = new LockObject();
    }
}
