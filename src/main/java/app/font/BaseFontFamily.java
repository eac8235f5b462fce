package app.font;

/**
 * Base of the font families; tells whether the family's fonts can be loaded on the calling thread.
 */
public abstract class BaseFontFamily {

    public final boolean canLoadSynchronously;

    protected BaseFontFamily(boolean canLoadSynchronously) {
        this.canLoadSynchronously = canLoadSynchronously;
    }
}
