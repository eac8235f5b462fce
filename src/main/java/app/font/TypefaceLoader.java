/*
 * Loads a non-null Android Typeface from a weight and an int style, either for a generic family or
 * for the default family.
 */
package app.font;

import android.graphics.Typeface;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;

import org.jetbrains.annotations.NotNull;

public interface TypefaceLoader {
    @NotNull
    Typeface load(@NotNull GenericFontFamily family, @NotNull FontWeight weight, int style);

    @NotNull
    Typeface loadDefault(@NotNull FontWeight weight, int style);
}
