/*
 * Bundles three containers, each created empty per instance: a least-recently-used map capped at
 * 16 entries, a simple array map with initial capacity zero, and a plain Object.
 */
package app.font;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;

import org.jetbrains.annotations.NotNull;

public final class FontRegistry {

    @NotNull
    public final LruCache<Object, Object> byKey;

    @NotNull
    public final SimpleArrayMap<Object, Object> cache;

    @NotNull
    public final Object weakPool;

    public FontRegistry() {
        this.byKey = new LruCache<>(16);
        this.cache = new SimpleArrayMap<>(0);
        this.weakPool = new Object();
    }
}
