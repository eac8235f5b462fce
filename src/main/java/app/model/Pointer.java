package app.model;

import androidx.compose.ui.graphics.Path;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Length and path are read and set through this interface.
 */
public interface Pointer {
    float getLength();

    /**
     * The startWithMoveTo flag is passed along with the destination.
     */
    boolean getSegment(float startDistance, float stopDistance, @NotNull Path destination, boolean startWithMoveTo);

    void setPath(@Nullable Path path, boolean forceClosed);
}
