package app.font;

/**
 * Key of a typeface lookup in {@link FontCache}.
 */
public interface FontRequest {
}
