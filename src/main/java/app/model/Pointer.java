package app.model;

import androidx.compose.ui.graphics.Path;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Progress and target are read and set through this interface.
 */
public interface Pointer {
    float getProgress();

    /**
     * The scale flag is passed along with the target.
     */
    boolean consume(float x, float t, @NotNull Path target, boolean scale);

    void setTarget(@Nullable Path target, boolean scale);
}
