package app.font;

/**
 * Every subclass passes false to BaseFontFamily.
 */
public abstract class AbstractFontFamily extends BaseFontFamily {
    protected AbstractFontFamily() {
        super(false);
    }
}
