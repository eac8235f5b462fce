package app.font;

import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;

import org.jetbrains.annotations.NotNull;

/**
 * Loads the platform typefaces: a generic family by name, or the default family, in the given
 * weight and style (the style codes of {@link FontStyle}: 0 normal, 1 italic).
 */
public final class PlatformTypefaceLoader implements TypefaceLoader {

    @NotNull
    @Override
    public Typeface load(@NotNull GenericFontFamily family, @NotNull FontWeight weight, int style) {
        return create(family.getName(), weight, style);
    }

    @NotNull
    @Override
    public Typeface loadDefault(@NotNull FontWeight weight, int style) {
        return create(null, weight, style);
    }

    private static Typeface create(String familyName, FontWeight weight, int style) {
        boolean italic = FontStyle.isEqual(style, 1);
        if (!italic && weight.getWeight() == 400 && TextUtils.isEmpty(familyName)) {
            return Typeface.DEFAULT;
        }
        Typeface family = familyName == null ? Typeface.DEFAULT : Typeface.create(familyName, Typeface.NORMAL);
        return Typeface.create(family, weight.getWeight(), italic);
    }
}
