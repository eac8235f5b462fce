package app.font;

import android.graphics.Typeface;

import org.jetbrains.annotations.NotNull;

/**
 * load takes a family spec, a weight spec and an int; loadDefault has no family spec.
 */
public interface TypefaceLoader {
    @NotNull
    Typeface load(@NotNull FamilySpec typefaceRequestCache, @NotNull WeightSpec fontFamilyResolver, int word);

    @NotNull
    Typeface loadDefault(@NotNull WeightSpec fontFamilyResolver, int word);
}
