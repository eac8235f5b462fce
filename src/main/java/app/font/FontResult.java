package app.font;

/**
 * Result of a typeface lookup in {@link FontCache}; its value is the loaded typeface.
 */
public interface FontResult extends Resolver {
}
