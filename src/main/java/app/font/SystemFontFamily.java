package app.font;

/**
 * A family of the platform's own fonts, which always load synchronously.
 */
public abstract class SystemFontFamily extends BaseFontFamily {

    protected SystemFontFamily() {
        super(true);
    }
}
