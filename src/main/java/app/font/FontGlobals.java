/*
 * Creates one FontCache and one FontRegistry at class initialization; every reader of these static
 * fields shares those two instances.
 */
package app.font;

import org.jetbrains.annotations.NotNull;

public final class FontGlobals {

    @NotNull
    public static final FontCache fontCache;

    @NotNull
    public static final FontRegistry typefaceCache;

    static {
        fontCache = new FontCache();
        typefaceCache = new FontRegistry();
    }
}
