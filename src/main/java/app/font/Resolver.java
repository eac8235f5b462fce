/*
 * Exposes one nullable value through getValue, so callers must handle null.
 */
package app.font;

import org.jetbrains.annotations.Nullable;

public interface Resolver {
    @Nullable
    Object getValue();
}
