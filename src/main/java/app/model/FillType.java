/*
 * Wraps an int fill-rule code that is compared and hashed by value; it prints 0 as NonZero, 1 as
 * EvenOdd, and any other value as Unknown.
 */
package app.model;

import kotlin.jvm.JvmInline;

import org.jetbrains.annotations.NotNull;

@JvmInline
public final class FillType {
    public final int value;

    @Override
    public boolean equals(Object other) {
        return other instanceof FillType && this.value == ((FillType) other).value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.value);
    }

    @NotNull
    @Override
    public String toString() {
        return isEqual(this.value, 0) ? "NonZero" : (isEqual(this.value, 1) ? "EvenOdd" : "Unknown");
    }

    public FillType(int value) {
        this.value = value;
    }

    /**
     * Compares two raw int codes, so toString can test the wrapped value without creating new
     * wrappers.
     */
    public static final boolean isEqual(int first, int second) {
        return first == second;
    }
}
