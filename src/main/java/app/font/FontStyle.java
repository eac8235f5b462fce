/*
 * Wraps an int style code that is compared and hashed by value and named by nameOf: 0 prints as
 * Normal, 1 as Italic, and any other value as Invalid.
 */
package app.font;

import kotlin.jvm.JvmInline;

import org.jetbrains.annotations.NotNull;

@JvmInline
public final class FontStyle {

    public final int value;

    @Override
    public boolean equals(Object other) {
        return other instanceof FontStyle && this.value == ((FontStyle) other).value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.value);
    }

    public FontStyle(int value) {
        this.value = value;
    }

    public static boolean isEqual(int first, int second) {
        return first == second;
    }

    @NotNull
    public static String nameOf(int style) {
        // For example, nameOf(2) fails both checks and returns Invalid.
        return isEqual(style, 0) ? "Normal" : (isEqual(style, 1) ? "Italic" : "Invalid");
    }

    @NotNull
    @Override
    public String toString() {
        return nameOf(this.value);
    }
}
