/*
 * Owns one HeldState, created with each holder and never reassigned.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public final class StateHolder {

    @NotNull
    public final HeldState state;

    public StateHolder() {
        this.state = new HeldState();
    }
}
