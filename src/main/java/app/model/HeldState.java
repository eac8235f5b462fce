package app.model;

/**
 * The state a {@link StateHolder} keeps for its whole life.
 */
public final class HeldState {
}
