package app.model;

import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import org.jetbrains.annotations.NotNull;

/**
 * Builds a FactoryResult from a time value, resources and options.
 */
public interface Factory {
    @NotNull
    Outline create(long time, @NotNull LayoutDirection resources, @NotNull Density options);
}
