package app.font;

import org.jetbrains.annotations.NotNull;

/**
 * Passes null to SystemFontFamily and always prints as "FontFamily.Default".
 */
public final class DefaultFontFamily extends SystemFontFamily {

    public DefaultFontFamily() {
        super(null);
    }

    @Override
    @NotNull
    public String toString() {
        return "FontFamily.Default";
    }
}
