/*
 * Wraps one PlatformTypefaceLoader, created in the constructor, behind the TypefaceLoader
 * interface.
 */
package app.font;

import org.jetbrains.annotations.NotNull;

public final class FontLoaderHolder {

    @NotNull
    public final TypefaceLoader loader;

    public FontLoaderHolder() {
        this.loader = new PlatformTypefaceLoader();
    }
}
