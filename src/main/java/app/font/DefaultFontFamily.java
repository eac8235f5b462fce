package app.font;

import org.jetbrains.annotations.NotNull;

/**
 * Uses the SystemFontFamily defaults and always prints as "FontFamily.Default".
 */
public final class DefaultFontFamily extends SystemFontFamily {

    public DefaultFontFamily() {
        super();
    }

    @Override
    @NotNull
    public String toString() {
        return "FontFamily.Default";
    }
}
