package app.font;

/**
 * Every subclass passes false and null to BaseFontFamily.
 */
public abstract class AbstractFontFamily extends BaseFontFamily {
    protected AbstractFontFamily() {
        super(false, null);
    }
}
