/*
 * Wraps an int synthesis code that is compared and hashed by value; nameOf maps 0 to None, 1 to
 * All, 2 to Weight, 3 to Style, and anything else to Invalid.
 */
package app.font;

import kotlin.jvm.JvmInline;

import org.jetbrains.annotations.NotNull;

@JvmInline
public final class FontSynthesis {

    public final int value;

    @Override
    public boolean equals(Object other) {
        return other instanceof FontSynthesis && this.value == ((FontSynthesis) other).value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.value);
    }

    public FontSynthesis(int value) {
        this.value = value;
    }

    public static boolean isEqual(int first, int second) {
        return first == second;
    }

    @NotNull
    public static String nameOf(int synthesis) {
        // The checks run in order, so 3 passes three failed tests before giving Style, and a
        // negative code prints Invalid.
        return isEqual(synthesis, 0) ? "None" : (isEqual(synthesis, 1) ? "All" : (isEqual(synthesis, 2) ? "Weight" : (isEqual(synthesis, 3) ? "Style" : "Invalid")));
    }

    @NotNull
    @Override
    public String toString() {
        return nameOf(this.value);
    }
}
