package app.model;

import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import org.jetbrains.annotations.NotNull;

/**
 * Builds an Outline from a packed size, a layout direction and a density.
 */
public interface Factory {
    @NotNull
    Outline create(long size, @NotNull LayoutDirection layoutDirection, @NotNull Density density);
}
